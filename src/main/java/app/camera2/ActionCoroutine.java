/*
 * Bundles fourteen small coroutine bodies into one class, chosen by classId: camera flash and
 * torch updates, reloads triggered by boolean states, back-stack cleanup, navigation, menu
 * building, JPEG saving, QR result handling, search submission and LiveData observer registration.
 * A caller builds an instance with up to three captured objects. invoke calls create to copy them
 * into a fresh instance bound to the given continuation, then runs invokeSuspend on that copy,
 * which casts first, second and third according to classId. Case 6 launches a case 7 instance
 * itself, so those two work on the same SettingsViewModel.
 */
package app.camera2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.g1;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

import app.analytics.FlowType;
import app.arch.ObserverEntry;
import app.arch.ObserverMap;
import app.camera.BoundCamera;
import app.camera.CameraLifecycleOwner;
import app.camera.CoroutineBuilders;
import app.checklist.LocalQueryFunction;
import app.checklist2.QrScanResult;
import app.checklist2.SharedScanViewModel;
import app.collections.EmptyList;
import app.coroutine.SuspendLambda;
import app.coroutine.context.Continuation;
import app.di.RouteBase;
import app.flow.MainMenuScreenKt;
import app.flow.MainMenuViewModel;
import app.logging.Logger2;
import app.login.viewmodel.IdleState;
import app.login.viewmodel.LoadingState;
import app.login.viewmodel.LoginUiState;
import app.login.viewmodel.ThemeViewModel;
import app.menu.MenuViewModel;
import app.navigation.ContentState;
import app.navigation.RouteNavigator;
import app.navigation.SelectionController;
import app.result.Unit;
import app.scanner.ScannerController;
import app.state.StateHolder;
import app.tordara.TordaRaViewModel;
import app.sync.PermissionService;
import app.ui.audit.ActionTypeSwitchMap;
import app.ui.audit.SettingsViewModel;
import app.ui.reset.ResettableState;
import app.ui.sales2.FranCredViewModel;
import app.ui.sales2.SalesFilterViewModel;
import app.util.Function2;
import app.util.NodeFactory;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import dropdowncallbacks.StartTordaRaViewModel;
import filter.options.ComposeUtils;
import ui.components.SelectionStateApplier;
import cylerix.ui.SearchViewModel;
import sales.dashboard.SwitchLambda;

import ixnozo.worknestbarista.R;
import ixnozo.worknestbarista.data.dto.MenuItemData;
import ixnozo.worknestbarista.data.dto.UserDto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * classId must stay the same through create, invoke and invokeSuspend, because each switch reads
 * it to decide how first, second and third are cast. If the casts in create and invokeSuspend
 * disagree for one id, the call fails with ClassCastException.
 */
public final class ActionCoroutine extends SuspendLambda implements Function2 {
    /**
     * Selects the body to run. Values 0 to 12 each have their own case; any other value runs the
     * last (default) body, and create re-tags such an instance as 13.
     */
    public final int classId;
    /**
     * The captured inputs. Their types for each classId are given by the casts in create; for
     * example, case 8 holds a String prefix, a Context and a Bitmap.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order is (first, second, third, continuation, classId), so case 6 builds its kind 7
     * child as (flow type, permission service, view model, null, 7).
     */
    public ActionCoroutine(Object obj, Object obj2, Object obj3, Continuation continuation, int i) {
        super(2, continuation);
        this.classId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Makes a copy bound to the new continuation and keeps the captured values. The casts here
        // fail at once if a caller stored the wrong type for the id. Any id outside 0 to 12 is
        // copied as 13.
        switch (this.classId) {
            case 0:
                return new ActionCoroutine((CameraLifecycleOwner) this.first, (MutableState) this.second, (MutableIntState) this.third, continuation, 0);
            case 1:
                return new ActionCoroutine((FranCredViewModel) this.first, (RouteNavigator) this.second, (State) this.third, continuation, 1);
            case 2:
                return new ActionCoroutine((SalesFilterViewModel) this.first, (RouteNavigator) this.second, (State) this.third, continuation, 2);
            case 3:
                return new ActionCoroutine((State) this.first, (ScannerController) this.second, (SnapshotStateList) this.third, continuation, 3);
            case 4:
                return new ActionCoroutine((State) this.first, (RouteNavigator) this.second, (ResettableState) this.third, continuation, 4);
            case 5:
                return new ActionCoroutine((ThemeViewModel) this.first, (NodeFactory) this.second, (State) this.third, continuation, 5);
            case 6:
                return new ActionCoroutine((State) this.first, (SettingsViewModel) this.second, (State) this.third, continuation, 6);
            case 7:
                return new ActionCoroutine((FlowType) this.first, (PermissionService) this.second, (SettingsViewModel) this.third, continuation, 7);
            case 8:
                return new ActionCoroutine((String) this.first, (Context) this.second, (Bitmap) this.third, continuation, 8);
            case 9:
                return new ActionCoroutine((State) this.first, (SharedScanViewModel) this.second, (StartTordaRaViewModel) this.third, continuation, 9);
            case 10:
                return new ActionCoroutine((RouteNavigator) this.first, (MainMenuViewModel) this.second, (State) this.third, continuation, 10);
            case 11:
                return new ActionCoroutine((String) this.first, (SearchViewModel) this.second, (State) this.third, continuation, 11);
            case 12:
                return new ActionCoroutine((State) this.first, (SharedScanViewModel) this.second, (TordaRaViewModel) this.third, continuation, 12);
            default:
                return new ActionCoroutine((x0_2) this.first, (ContentState) this.second, (MenuViewModel) this.third, continuation, 13);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only cases 0 and 8 return what invokeSuspend produced: Unit or null for 0, a Uri or null
        // for 8. Every other case discards that value and returns Unit, so callers of those ids
        // never get null back.
        switch (this.classId) {
            case 0:
                return ((ActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                ActionCoroutine actionCoroutine = (ActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                actionCoroutine.invokeSuspend(unit);
                return unit;
            case 2:
                ActionCoroutine actionCoroutine2 = (ActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                actionCoroutine2.invokeSuspend(unit2);
                return unit2;
            case 3:
                ActionCoroutine actionCoroutine3 = (ActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                actionCoroutine3.invokeSuspend(unit3);
                return unit3;
            case 4:
                ActionCoroutine actionCoroutine4 = (ActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                actionCoroutine4.invokeSuspend(unit4);
                return unit4;
            case 5:
                ActionCoroutine actionCoroutine5 = (ActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit5 = Unit.INSTANCE;
                actionCoroutine5.invokeSuspend(unit5);
                return unit5;
            case 6:
                ActionCoroutine actionCoroutine6 = (ActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit6 = Unit.INSTANCE;
                actionCoroutine6.invokeSuspend(unit6);
                return unit6;
            case 7:
                ActionCoroutine actionCoroutine7 = (ActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit7 = Unit.INSTANCE;
                actionCoroutine7.invokeSuspend(unit7);
                return unit7;
            case 8:
                return ((ActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 9:
                ActionCoroutine actionCoroutine8 = (ActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit8 = Unit.INSTANCE;
                actionCoroutine8.invokeSuspend(unit8);
                return unit8;
            case 10:
                ActionCoroutine actionCoroutine9 = (ActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit9 = Unit.INSTANCE;
                actionCoroutine9.invokeSuspend(unit9);
                return unit9;
            case 11:
                ActionCoroutine actionCoroutine10 = (ActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit10 = Unit.INSTANCE;
                actionCoroutine10.invokeSuspend(unit10);
                return unit10;
            case 12:
                ActionCoroutine actionCoroutine11 = (ActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit11 = Unit.INSTANCE;
                actionCoroutine11.invokeSuspend(unit11);
                return unit11;
            default:
                ActionCoroutine actionCoroutine12 = (ActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit12 = Unit.INSTANCE;
                actionCoroutine12.invokeSuspend(unit12);
                return unit12;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object obj2;
            // Default result for the paths that assign nothing: an invalid flash mode in case 0, a
            // missing or uncreatable pictures directory in case 8, and the lifecycle-mismatch
            // warning in the default body.
            Object obj3 = null;
            Unit unit = Unit.INSTANCE;
            // Torch flag for case 0. It is cleared unless the stored mode is 1.
            boolean z = true;
            switch (this.classId) {
                case 0:
                    ComposeUtils.throwOnFailure(obj);
                    Object value = ((MutableState) this.second).getValue();
                    // No bound camera yet: return Unit without touching the flash mode.
                    if (value == null) {
                        obj3 = unit;
                    } else {
                        CameraLifecycleOwner cameraLifecycleOwner = (CameraLifecycleOwner) this.first;
                        BoundCamera boundCamera = (BoundCamera) value;
                        MutableIntState mutableIntState = (MutableIntState) this.third;
                        int intValue = mutableIntState.getIntValue();
                        // Only 0, 1 and 2 are accepted. Any other value is logged, and the method
                        // returns null without changing the camera.
                        if (intValue != 0 && intValue != 1 && intValue != 2) {
                            Logger2.warn(androidx.appcompat.widget.g0_2.l(intValue, "Invalid flash mode: "));
                        } else {
                            // flashMode is written and applied under flashLock, so the write and
                            // applyFlashMode run as one step with respect to any other code that
                            // holds the same lock.
                            synchronized (cameraLifecycleOwner.flashLock) {
                                cameraLifecycleOwner.flashMode = intValue;
                                cameraLifecycleOwner.applyFlashMode();
                            }
                            // The torch is set separately from the flash mode: mode 1 turns it on,
                            // 0 and 2 turn it off. The state is read again here rather than
                            // reusing intValue. A failure is only logged and does not undo the
                            // flash mode set above.
                            try {
                                if (mutableIntState.getIntValue() != 1) {
                                    z = false;
                                }
                                boundCamera.getCameraControl().enableTorch(z).getClass();
                            } catch (Exception e) {
                                Log.e("CustomCamera", "Torch mode change failed", e);
                            }
                            obj3 = unit;
                        }
                    }
                    return obj3;
                case 1:
                    ComposeUtils.throwOnFailure(obj);
                    // Runs only while the boolean state is true. After loadSales, ("refresh_data",
                    // FALSE) is passed to e on the current entry's handle. With no entry or no
                    // handle the load still happens, but nothing is written.
                    if (((Boolean) ((State) this.third).getValue()).booleanValue()) {
                        ((FranCredViewModel) this.first).loadSales();
                        ContentState currentEntry = ((RouteNavigator) this.second).navController.getCurrentEntry();
                        if (currentEntry != null) {
                            androidx.lifecycle.x0_2 savedStateHandle = currentEntry.getSavedStateHandle();
                            if (savedStateHandle != null) {
                                savedStateHandle.e("refresh_data", Boolean.FALSE);
                            }
                        }
                    }
                    return unit;
                case 2:
                    ComposeUtils.throwOnFailure(obj);
                    // Same pattern as case 1, with fetchSalesReport as the reload step.
                    if (((Boolean) ((State) this.third).getValue()).booleanValue()) {
                        ((SalesFilterViewModel) this.first).fetchSalesReport();
                        ContentState currentEntry2 = ((RouteNavigator) this.second).navController.getCurrentEntry();
                        if (currentEntry2 != null) {
                            androidx.lifecycle.x0_2 savedStateHandle2 = currentEntry2.getSavedStateHandle();
                            if (savedStateHandle2 != null) {
                                savedStateHandle2.e("refresh_data", Boolean.FALSE);
                            }
                        }
                    }
                    return unit;
                case 3:
                    ComposeUtils.throwOnFailure(obj);
                    Iterable iterable = (Set) ((State) this.first).getValue();
                    SelectionController selectionController = (ScannerController) this.second;
                    SnapshotStateList snapshotStateList = (SnapshotStateList) this.third;
                    // Each entry in the set that is in neither the scanner state's back-stack list
                    // nor the snapshot list is passed to markComplete. An entry found in either
                    // list is left alone, and an empty set does nothing.
                    for (ContentState stack : (Iterable<ContentState>) iterable) {
                        if (!((List) ((StateHolder) selectionController.getState().backStack.flow).getValue()).contains(stack)
                                && !snapshotStateList.contains(stack)) {
                            selectionController.getState().markComplete(stack);
                        }
                    }
                    return unit;
                case 4:
                    ComposeUtils.throwOnFailure(obj);
                    RouteBase routeBase = (RouteBase) ((State) this.first).getValue();
                    // A null route means there is nothing to do. Otherwise it navigates using a
                    // SelectionStateApplier built with 2, and only then sets routeEvent to null.
                    if (routeBase != null) {
                        RouteNavigator navigator = (RouteNavigator) this.second;
                        ResettableState resettableState = (ResettableState) this.third;
                        navigator.navigateTo(routeBase.route, new SelectionStateApplier(navigator, 2));
                        resettableState.routeEvent.set(null);
                    }
                    return unit;
                case 5:
                    ComposeUtils.throwOnFailure(obj);
                    // Only a LoadingState triggers this: loadingState becomes IdleState first,
                    // then the NodeFactory callback runs. Any other login state leaves both
                    // untouched.
                    if (((LoginUiState) ((State) this.third).getValue()) instanceof LoadingState) {
                        ((ThemeViewModel) this.first).loadingState.setValue(null, (Object) IdleState.INSTANCE);
                        ((NodeFactory) this.second).invoke();
                    }
                    return unit;
                case 6:
                    ComposeUtils.throwOnFailure(obj);
                    String str = (String) ((State) this.first).getValue();
                    // A null string skips everything. Otherwise itemsMutable is set to TRUE and
                    // flagMutable is cleared before the kind 7 coroutine starts. That coroutine
                    // sets itemsMutable back to FALSE in its finally block, so the pair brackets
                    // the menu build even when it fails.
                    if (str != null) {
                        SettingsViewModel settingsViewModel = (SettingsViewModel) this.second;
                        UserDto userDto = (UserDto) ((State) this.third).getValue();
                        // A missing user gives a null flow type, which case 7 handles like its
                        // default branch.
                        FlowType appFlow = userDto == null ? null : userDto.getAppFlow();
                        settingsViewModel.itemsMutable.setValue(null, (Object) Boolean.TRUE);
                        settingsViewModel.flagMutable.set(null);
                        // The permission set handed to case 7 holds only this one string.
                        PermissionService permissionService = new PermissionService(ComposeUtils.listOfSingle(str));
                        CoroutineLauncher.launch(androidx.lifecycle.a1_2.g(settingsViewModel), null, null, new ActionCoroutine(appFlow, permissionService, settingsViewModel, null, 7), 3);
                    }
                    return unit;
                case 7:
                    SettingsViewModel settingsViewModel2 = (SettingsViewModel) this.third;
                    StateHolder mutableStateFlow = settingsViewModel2.itemsMutable;
                    StateHolder mutableStateFlow2 = settingsViewModel2.themeMutable;
                    ComposeUtils.throwOnFailure(obj);
                    try {
                        ArrayList arrayList = new ArrayList();
                        MenuItemData menuItemData = new MenuItemData("1", R.drawable.start, "Start", null, null, null, 32, null);
                        MenuItemData menuItemData2 = new MenuItemData("2", R.drawable.review, "Outlet Review", null, null, null, 32, null);
                        MenuItemData menuItemData3 = new MenuItemData("3", R.drawable.manager, "Managers", null, null, null, 32, null);
                        FlowType flowType = (FlowType) this.first;
                        // A null flow type maps to -1; otherwise the switch map translates its
                        // ordinal. Result 1 gives Outlet Review, plus Managers when
                        // STORE_AUDIT_MANAGERS_MENU_VIEW is granted. Results 2, -1 and any other
                        // value give Start and Outlet Review. Example: a null flow yields [Start,
                        // Outlet Review].
                        int i2 = flowType == null ? -1 : ActionTypeSwitchMap.flowTypeOrdinals[flowType.ordinal()];
                        if (i2 != 1) {
                            if (i2 != 2) {
                                arrayList.add(menuItemData);
                                arrayList.add(menuItemData2);
                            } else {
                                arrayList.add(menuItemData);
                                arrayList.add(menuItemData2);
                            }
                        } else {
                            arrayList.add(menuItemData2);
                            if (((PermissionService) this.second).hasPermission("STORE_AUDIT_MANAGERS_MENU_VIEW")) {
                                arrayList.add(menuItemData3);
                            }
                        }
                        // The finished list goes into themeMutable, not itemsMutable.
                        mutableStateFlow2.setValue(null, arrayList);
                    } catch (Exception e2) {
                        StateHolder mutableStateFlow3 = settingsViewModel2.flagMutable;
                        String m = "Failed to load menu items: " + e2.getMessage();
                        mutableStateFlow3.getClass();
                        mutableStateFlow3.setValue(null, m);
                        Log.e("MenuViewModel", "Error loading categories from local DB: " + e2.getMessage(), e2);
                        mutableStateFlow2.setValue(null, EmptyList.INSTANCE);
                    } finally {
                        // Runs on success and on failure alike, ending the TRUE that case 6 set.
                        mutableStateFlow.setValue(null, Boolean.FALSE);
                    }
                    return unit;
                case 8:
                    ComposeUtils.throwOnFailure(obj);
                    // The file name is prefix_yyyyMMdd_HHmmss.jpg in the default locale. Two calls
                    // with the same prefix within one second get the same name, and the second
                    // write replaces the first file.
                    String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    String str2 = ((String) this.first) + "_" + format + ".jpg";
                    // getExternalFilesDir can return null when external storage is unavailable. In
                    // that case the message goes to okio.a_2.h and no Uri is assigned.
                    File externalFilesDir = ((Context) this.second).getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    if (externalFilesDir != null) {
                        // A missing directory is created. If mkdirs fails, the result stays null.
                        if (!externalFilesDir.exists() && !externalFilesDir.mkdirs()) {
                            okio.a_2.h("Failed to create pictures directory.");
                        } else {
                            File file = new File(externalFilesDir, str2);
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // Quality starts at 90 and drops by 5 while the JPEG is over 409600
                            // bytes and quality is above 5. At worst it stops at 5 after 17
                            // re-encodes. Example: 90 gives 600 KB and 85 gives 380 KB, so 85 is
                            // kept.
                            int i3 = 90;
                            ((Bitmap) this.third).compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                            while (byteArrayOutputStream.toByteArray().length > 409600 && i3 > 5) {
                                // reset empties the buffer so that each pass holds only the latest
                                // encoding.
                                byteArrayOutputStream.reset();
                                i3 -= 5;
                                ((Bitmap) this.third).compress(Bitmap.CompressFormat.JPEG, i3, byteArrayOutputStream);
                                // The logged size is whole KB, computed as bytes / 1024.
                                Log.d("ImageCompression", com.google.android.gms.measurement.internal.a_2.h(i3,
                                        byteArrayOutputStream.toByteArray().length / 1024, "New quality: ", ", size: ", " KB"));
                            }
                            // Opening the stream replaces any existing file with this name.
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            // If write throws, closeFinally runs with that throwable before it
                            // propagates. On success the stream is closed explicitly below.
                            try {
                                fileOutputStream.write(byteArrayOutputStream.toByteArray());
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } finally {
                                    CoroutineBuilders.closeFinally(fileOutputStream, th);
                                }
                            }
                            fileOutputStream.close();
                            byteArrayOutputStream.close();
                            // Success result: a file Uri for the saved JPEG.
                            obj3 = Uri.fromFile(file);
                        }
                    } else {
                        okio.a_2.h("External pictures directory not available.");
                    }
                    return obj3;
                case 9:
                    ComposeUtils.throwOnFailure(obj);
                    // With no scan result nothing happens. A result without an itemId is still
                    // cleared but updates no item. A null scannedData is passed on as an empty
                    // string.
                    QrScanResult qrScanResult = (QrScanResult) ((State) this.first).getValue();
                    if (qrScanResult != null) {
                        SharedScanViewModel sharedScanViewModel = (SharedScanViewModel) this.second;
                        StartTordaRaViewModel startTordaRaViewModel = (StartTordaRaViewModel) this.third;
                        String str3 = qrScanResult.itemId;
                        if (str3 != null) {
                            String scannedData = qrScanResult.scannedData;
                            startTordaRaViewModel.updateItemState(str3, new LocalQueryFunction(scannedData == null ? "" : scannedData, 8));
                        }
                        sharedScanViewModel.clearScanResult();
                    }
                    return unit;
                case 10:
                    ComposeUtils.throwOnFailure(obj);
                    State state = (State) this.third;
                    List menuItems = MainMenuScreenKt.menuItems;
                    // Navigation happens only when the state is true; searchEvents is then set to
                    // FALSE after navigating.
                    if (((Boolean) state.getValue()).booleanValue()) {
                        RouteNavigator.navigate((RouteNavigator) this.first, "loyalty_search_screen");
                        ((MainMenuViewModel) this.second).searchEvents.setValue(null, Boolean.FALSE);
                    }
                    return unit;
                case 11:
                    ComposeUtils.throwOnFailure(obj);
                    SearchViewModel searchViewModel = (SearchViewModel) this.second;
                    String str4 = (String) this.first;
                    // A non-null query is submitted as is. When the query is null and the third
                    // state is also null, the first day of the current month is submitted as
                    // yyyy-MM-dd in Locale.US. When the third state already holds a value, nothing
                    // is submitted.
                    if (str4 != null) {
                        searchViewModel.submitSearch(str4);
                    } else {
                        if (((String) ((State) this.third).getValue()) == null) {
                            Calendar calendar = Calendar.getInstance();
                            // This moves the date to day 1 of the current month.
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            String format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
                            format2.getClass();
                            searchViewModel.submitSearch(format2);
                        }
                    }
                    return unit;
                case 12:
                    ComposeUtils.throwOnFailure(obj);
                    // Same as case 9, but for TordaRaViewModel, with 12 instead of 8 as the
                    // LocalQueryFunction argument.
                    QrScanResult qrScanResult2 = (QrScanResult) ((State) this.first).getValue();
                    if (qrScanResult2 != null) {
                        SharedScanViewModel sharedScanViewModel2 = (SharedScanViewModel) this.second;
                        TordaRaViewModel tordaRaViewModel = (TordaRaViewModel) this.third;
                        String str5 = qrScanResult2.itemId;
                        if (str5 != null) {
                            String scannedData2 = qrScanResult2.scannedData;
                            tordaRaViewModel.updateItemState(str5, new LocalQueryFunction(scannedData2 == null ? "" : scannedData2, 12));
                        }
                        sharedScanViewModel2.clearScanResult();
                    }
                    return unit;
                default:
                    ComposeUtils.throwOnFailure(obj);
                    x0_2 manager = (x0_2) this.first;
                    // A null first value skips registration and returns Unit.
                    if (manager != null) {
                        w0_2 newStatusLiveData = manager.b("newStatus");
                        ContentState contentState = (ContentState) this.second;
                        MenuViewModel menuViewModel = (MenuViewModel) this.third;
                        // A new observer is built on every run, wrapping a SwitchLambda over the
                        // manager and the menu view model.
                        g1 observer = new g1(new SwitchLambda(26, manager, menuViewModel), 1);
                        androidx.lifecycle.f0_2.a("observe");
                        // Registration is skipped entirely when the lifecycle is DESTROYED.
                        if (contentState.lifecycleOwner.lifecycle.d != androidx.lifecycle.p_2.DESTROYED) {
                            androidx.lifecycle.d0_2 wrapper = new androidx.lifecycle.d0_2(newStatusLiveData, contentState, observer);
                            ObserverMap observers = newStatusLiveData.b;
                            // Inserts into the observers map by hand. An existing entry for this
                            // observer yields its stored wrapper. Otherwise a new entry is
                            // appended at the tail of the linked list, becoming both start and end
                            // when the list is empty, and size grows by one.
                            ObserverEntry existing = observers.getEntry(observer);
                            if (existing != null) {
                                obj2 = existing.value;
                            } else {
                                ObserverEntry newEntry = new ObserverEntry(observer, wrapper);
                                observers.size++;
                                ObserverEntry last = observers.end;
                                if (last == null) {
                                    observers.start = newEntry;
                                    observers.end = newEntry;
                                } else {
                                    last.next = newEntry;
                                    newEntry.previous = last;
                                    observers.end = newEntry;
                                }
                                obj2 = null;
                            }
                            androidx.lifecycle.e0 existingWrapper = (androidx.lifecycle.e0) obj2;
                            // If a stored wrapper already exists and its c check fails for this
                            // contentState, the code logs a warning and returns null. Only a newly
                            // stored wrapper is added to the lifecycle, so a repeat registration
                            // is not added twice.
                            if (existingWrapper != null && !existingWrapper.c(contentState)) {
                                Logger2.warn("Cannot add the same observer with different lifecycles");
                                return obj3;
                            }
                            if (existingWrapper == null) {
                                contentState.lifecycleOwner.lifecycle.a(wrapper);
                            }
                        }
                    }
                    obj3 = unit;
                    return obj3;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from writing the image file) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
