package app.core;

import android.view.SurfaceView;

public abstract class SurfaceViewFactory
{

    // No surface is created here; callers always receive null.
    public static SurfaceView createSurfaceView(int width, int height)
    {
        // width and height are ignored by this body.
        return null;
    }
}
