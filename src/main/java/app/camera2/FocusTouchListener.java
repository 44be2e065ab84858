/*
 * Turns a tap on the camera preview into a focus and metering request. When the finger lifts, the
 * touch position is mapped through the preview's metering point factory and sent to the bound
 * camera's control with a 3000 ms timeout.
 */
package app.camera2;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import app.camera.BoundCamera;
import app.camera.FocusAction;
import app.camera.PointFactory;
import app.camera.ScreenPoint;
import app.cameraview.CameraPreview;
import app.cameraview.PreviewPointFactory;

public final class FocusTouchListener implements View.OnTouchListener {
    public final CameraPreview $previewView;
    public final BoundCamera $cameraControl;

    public FocusTouchListener(CameraPreview cameraPreview, BoundCamera boundCamera) {
        this.$previewView = cameraPreview;
        this.$cameraControl = boundCamera;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        PointFactory pointFactory;
        CameraPreview previewView = this.$previewView;
        BoundCamera cameraControl = this.$cameraControl;
        // Action 1 is MotionEvent.ACTION_UP, so focusing starts when the finger lifts. Every
        // event, including down and move, returns true and is consumed.
        if (event.getAction() == 1) {
            pointFactory = previewView.getMeteringPointFactory();
            float x = event.getX();
            float y = event.getY();
            pointFactory.getClass();
            PreviewPointFactory meteringPointFactory = (PreviewPointFactory) pointFactory;
            float[] point = {x, y};
            PointF pointF;
            // The matrix is read and applied under the factory's lock, and mapPoints writes the
            // mapped values back into point. With no matrix yet, FALLBACK_POINT is used instead of
            // the touch position.
            synchronized (meteringPointFactory) {
                Matrix matrix = meteringPointFactory.matrix;
                if (matrix == null) {
                    pointF = PreviewPointFactory.FALLBACK_POINT;
                } else {
                    matrix.mapPoints(point);
                    pointF = new PointF(point[0], point[1]);
                }
            }
            float f = pointF.x;
            float f2 = pointF.y;
            ScreenPoint screenPoint = new ScreenPoint();
            screenPoint.x = f;
            screenPoint.y = f2;
            // The configured builder is copied into a second FocusAction, and that copy is the one
            // sent to the camera.
            FocusAction builder = new FocusAction(screenPoint);
            builder.timeoutMs = 3000L;
            FocusAction action = new FocusAction(builder);
            cameraControl.getCameraControl().startFocusAndMetering(action);
            return true;
        }
        return true;
    }
}
