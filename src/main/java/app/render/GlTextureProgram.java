/*
 * Base for the GL ES 2.0 programs. It holds the texture unit a subclass samples from and the ready
 * flag that gates drawing. It offers static helpers to compile shaders, link a program and turn
 * the latest GL error into an exception. loadTexture uploads a bitmap into a new texture on the
 * subclass's unit.
 */
package app.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public abstract class GlTextureProgram {

    protected final int textureUnit;

    protected boolean ready;

    protected GlTextureProgram(int textureUnit)
    {
        this.textureUnit = textureUnit;
        this.ready = false;
    }

    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            // glGetError returns and clears one error flag per call, so only that one error is
            // reported.
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    public static int compileShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    protected static int createProgram (String vertexSource, String fragmentSource) {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER,vertexSource);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER,fragmentSource);
        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");

        GLES20.glAttachShader(program, vertexShader);
        checkGlError("glAttachShader-vertexShader");
        GLES20.glAttachShader(program, fragmentShader);
        checkGlError("glAttachShader-fragmentShader");
        GLES20.glLinkProgram(program);

        checkGlError("glLinkProgram");

        return program;
    }

    public boolean loadTexture(Bitmap bitmap)
    {
        if (bitmap == null)
        {
            return false;
        }

        if (bitmap.isRecycled())
        {
            return false;
        }

        int[] textureId = new int[1];

        GLES20.glGenTextures(1, textureId, 0);

        // The unit must be active before the bind, since a bind attaches the texture to the active
        // unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);

        // A minifying filter that uses no mipmaps keeps the texture complete with only level 0
        // uploaded.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // Uploads the bitmap as level 0 of the texture just bound on that unit.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

        return true;
    }

}
