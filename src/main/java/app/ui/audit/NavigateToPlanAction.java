/*
 * Click handler that opens the action plan screen for a chosen audit date. Each invoke takes the
 * date string from the DisplayableAuditDate argument and reads the current user from userState, so
 * the user's flow at click time picks the target. USER_FLOW opens the start screen; any other
 * flow, or no user, opens the approve screen. Mode 0 builds the route by hand; any other mode has
 * AppRoute build it.
 */
package app.ui.audit;

import androidx.compose.runtime.State;

import app.analytics.FlowType;
import app.di.AppRoute;
import ixnozo.worknestbarista.data.dto.UserDto;

import java.net.URLEncoder;
import java.util.ArrayList;

public final class NavigateToPlanAction implements kotlin.jvm.functions.Function1 {
   @Override
   public Object invoke(Object rawDate) {
      int mode = this.mode;
      try {
         // An argument that is not a DisplayableAuditDate throws ClassCastException, which the
         // catch below rethrows as is.
         String date = ((ixnozo.worknestbarista.data.dto.DisplayableAuditDate) rawDate).getDate();
         switch (mode) {
            case 0: {
               UserDto user = (UserDto) userState.getValue();
               FlowType type = user != null ? user.getAppFlow() : null;
               // The long plan id is narrowed to int, keeping only its low 32 bits: 4294967297
               // becomes 1.
               int planIdInt = (int) this.planId;
               long dateMillis = this.dateMillis;
               String departmentId = this.departmentId;
               String locationId = this.locationId;
               if (type == FlowType.USER_FLOW) {
                  // URLEncoder applies form encoding, so a location of "A B" becomes "A+B", and
                  // reserved characters such as / are percent-escaped and cannot split the path.
                  String loc = URLEncoder.encode(locationId, "UTF-8");
                  String dept = URLEncoder.encode(departmentId, "UTF-8");
                  String d = URLEncoder.encode(date, "UTF-8");
                  if (d == null) {
                     d = "";
                  }
                  // Path segments are plan, location, department and date millis, in that order;
                  // for plan 7, location "A B", department "D", millis 0 and date "x", the route
                  // is start_action_plan_screen/7/A+B/D/0?date=x.
                  StringBuilder path = new StringBuilder("start_action_plan_screen/").append(planIdInt).append("/").append(loc).append("/")
                          .append(dept).append("/").append(dateMillis);
                  ArrayList params = new ArrayList();
                  // An empty date adds no query, leaving just the path.
                  if (d.length() > 0) {
                     params.add("date=".concat(d));
                  }
                  String routeWithQuery = !params.isEmpty()
                          ? path.toString() + "?" +
                          String.join("&", params)
                          : path.toString();
                  this.navigator.navigate(routeWithQuery);
               } else {
                  // Same route shape under action_plan_approve_screen/, used for every flow other
                  // than USER_FLOW, including a null user.
                  String loc2 = URLEncoder.encode(locationId, "UTF-8");
                  String dept2 = URLEncoder.encode(departmentId, "UTF-8");
                  String d2 = URLEncoder.encode(date, "UTF-8");
                  if (d2 == null) {
                     d2 = "";
                  }
                  StringBuilder path2 = new StringBuilder("action_plan_approve_screen/").append(planIdInt).append("/").append(loc2).append("/")
                          .append(dept2).append("/").append(dateMillis);
                  ArrayList params2 = new ArrayList();
                  if (d2.length() > 0) {
                     params2.add("date=".concat(d2));
                  }
                  String routeWithQuery2 = !params2.isEmpty()
                          ? path2.toString() + "?" +
                          String.join("&", params2)
                          : path2.toString();
                  this.navigator.navigate(routeWithQuery2);
               }
               return kotlin.Unit.INSTANCE;
            }
            default: {
               UserDto user = (UserDto) userState.getValue();
               FlowType flowType = user != null ? user.getAppFlow() : null;
               long planId = this.planId;
               FlowType userFlow = FlowType.USER_FLOW;
               androidx.navigation.NavController navigator = this.navigator;
               String locationId = this.locationId;
               String departmentId = this.departmentId;
               // Here the raw date and the narrowed plan id go to buildAuditRoute, together with a
               // null last argument.
               if (flowType != userFlow) {
                  String route = AppRoute.cyleRixActionPlanApproveScreen
                          .buildAuditRoute((int) planId, locationId, departmentId, this.dateMillis, date, null);
                  navigator.navigate(route);
               } else {
                  String route2 = AppRoute.startCyleRixActionPlanScreen
                          .buildAuditRoute((int) planId, locationId, departmentId, this.dateMillis, date, null);
                  navigator.navigate(route2);
               }
               return kotlin.Unit.INSTANCE;
            }
         }
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   // Rethrows checked exceptions (from URLEncoder) without declaring them
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
      throw (T) t;
   }

   public final long planId;
   public final String locationId;
   public final String departmentId;
   public final long dateMillis;
   public final State userState;
   public final androidx.navigation.NavController navigator;
   // 0: action plan screens, otherwise marshall audit action plan routes
   public final int mode;

   public NavigateToPlanAction(androidx.navigation.NavController navigator, long planId, String locationId, String departmentId, long dateMillis, State userState, int mode) {
      super();
      this.navigator = navigator;
      this.planId = planId;
      this.locationId = locationId;
      this.departmentId = departmentId;
      this.dateMillis = dateMillis;
      this.userState = userState;
      this.mode = mode;
   }
}
