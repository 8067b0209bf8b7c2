// Renderer stand-in (test class path only): EGL10.EGL_NO_CONTEXT is built from this class, whose
// original needs native code that Robolectric lacks.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long ctx) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
