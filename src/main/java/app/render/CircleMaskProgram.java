/*
 * Draws indexed triangles that are textured and vertex-colored, clipped to a disc of the screen
 * around a touch point. init compiles two shaders. The vertex shader scales clip-space x and y
 * around a focus point by a factor and adds sight.z to depth. The fragment shader discards every
 * fragment farther than radius pixels from touch. init loads no texture, so the sampler reads
 * whatever texture is bound to unit 1 when draw runs. init must run with a current GL context
 * before draw, which returns at once while ready is false.
 */
package app.render;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import mesh.model.MeshBuffers;

/**
 * Each draw call re-reads every attribute and uniform location by name from the linked program
 * instead of caching them.
 */
public class CircleMaskProgram extends GlTextureProgram {

    /**
     * Handle returned by createProgram; -1 until init has run.
     */
    protected int program;

    public CircleMaskProgram()
    {
        // Texture unit 1, so draw points s_texture at GL_TEXTURE1.
        super(1);

        program = -1;
    }

    public void draw(float[] mvpMatrix, MeshBuffers meshBuffers, float focusX, float focusY, float sightX, float sightY, float sightZ, float touchX, float touchY, float radius, float factor) {
        // Until init finishes, ready is false, so an early draw makes no GL calls and draws
        // nothing.
        if ( !ready ) return;

        FloatBuffer vertexBuffer = meshBuffers.getVertexBuffer();
        FloatBuffer textureBuffer = meshBuffers.getTextureBuffer();
        FloatBuffer colorBuffer = meshBuffers.getColorBuffer();
        ShortBuffer indexBuffer = meshBuffers.getIndexBuffer();
        // glDrawElements takes the index count, not the vertex count. Each index is an unsigned
        // short, so vertex numbers above 65535 cannot be reached.
        int numOfVertices = meshBuffers.getIndexCount();

        // Add program to OpenGL environment
        GLES20.glUseProgram(program);

        // Prepare the triangle coordinate data
        int vertexHandle = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(vertexHandle);
        // Stride 4 * 3 = 12 bytes: three tightly packed floats per vertex position.
        GLES20.glVertexAttribPointer(vertexHandle, 3, GLES20.GL_FLOAT,
                false, 4 * 3, vertexBuffer);

        // Prepare the texture coordinates data
        int texCoordinateHandle = GLES20.glGetAttribLocation(program, "aTexture");
        GLES20.glEnableVertexAttribArray(texCoordinateHandle);
        GLES20.glVertexAttribPointer(texCoordinateHandle, 2, GLES20.GL_FLOAT, false,
                4 * 2, textureBuffer);

        // Prepare the color data
        int colorHandle = GLES20.glGetAttribLocation(program, "aColor");
        GLES20.glEnableVertexAttribArray(colorHandle);
        // Four floats (16 bytes) per vertex. The fragment shader multiplies this color with the
        // texture sample.
        GLES20.glVertexAttribPointer(colorHandle, 4, GLES20.GL_FLOAT, false,
                4 * 4, colorBuffer);

        // Apply the projection and view transformation
        int mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        // glGetUniformLocation gives -1 for a name the linked program lacks, without raising a GL
        // error. Under GL ES rules a glUniform call on -1 is ignored, so such a uniform is skipped
        // silently.
        checkGlError("glGetUniformLocation");

        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        checkGlError("glUniformMatrix4fv");

        int focusHandle = GLES20.glGetUniformLocation(program, "focus");
        checkGlError("glGetUniformLocation");

        // focus is in clip coordinates, before the divide by w. With focus.x 0.5 and factor 2, a
        // vertex at clip x 0.7 moves to 0.5 + 2 * 0.2 = 0.9.
        GLES20.glUniform2f(focusHandle, focusX, focusY);
        checkGlError("glUniform2f");

        int sightHandle = GLES20.glGetUniformLocation(program, "sight");
        checkGlError("glGetUniformLocation");

        // The vertex shader reads sight.z only, adding it to clip z after the MVP product.
        GLES20.glUniform3f(sightHandle, sightX, sightY, sightZ);
        checkGlError("glUniform3f");

        int touchHandle = GLES20.glGetUniformLocation(program, "touch");
        checkGlError("glGetUniformLocation");

        // touch is subtracted from gl_FragCoord.xy, so it is in window pixels with the origin at
        // the bottom-left, not in clip space like focus.
        GLES20.glUniform2f(touchHandle, touchX, touchY);
        checkGlError("glUniform2f");

        int radiusHandle = GLES20.glGetUniformLocation(program, "radius");
        checkGlError("glGetUniformLocation");

        // radius is in the same pixels. A radius of 0 keeps at most the fragment exactly at touch,
        // and a negative radius discards all fragments.
        GLES20.glUniform1f(radiusHandle, radius);
        checkGlError("glUniform1f");

        int factorHandle = GLES20.glGetUniformLocation(program, "factor");
        checkGlError("glGetUniformLocation");

        GLES20.glUniform1f(factorHandle, factor);
        checkGlError("glUniform1f");

        int samplerHandle = GLES20.glGetUniformLocation( program, "s_texture" );
        // The sampler takes the unit index 1, not a texture name.
        GLES20.glUniform1i( samplerHandle, textureUnit );

        // Draw the indexed triangles
        GLES20.glDrawElements(
                GLES20.GL_TRIANGLES, numOfVertices, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(vertexHandle);
        GLES20.glDisableVertexAttribArray(texCoordinateHandle);
        // Each of the three enables above is matched here, so no attribute array is left enabled
        // after the draw.
        GLES20.glDisableVertexAttribArray(colorHandle);
    }


    public void init () {
        // Cleared first so that if createProgram throws, draw stays a no-op.
        ready = false;

        String vertexShaderCode =
                "uniform mat4 uMVPMatrix;" +
                        "attribute vec4 aPosition;" +
                        "attribute vec2 aTexture;" +
                        "attribute vec4 aColor;" +
                        "varying vec2 vTexture;" +
                        "varying vec4 vColor;" +
                        "uniform float factor;" +
                        "uniform vec2 focus;" +
                        "uniform vec3 sight;" +
                        "void main() {" +
                        // the matrix must be included as a modifier of gl_Position
                        // Note that the uMVPMatrix factor *must be first* in order
                        // for the matrix multiplication product to be correct.
                        " vec4 pp = uMVPMatrix * aPosition;" +
                        " pp.x = focus.x + factor * (pp.x - focus.x);" +
                        " pp.y = focus.y + factor * (pp.y - focus.y);" +
                        " pp.z = sight.z + pp.z;" +
                        " gl_Position = pp;" +
                        " vTexture = aTexture;" +
                        " vColor = aColor;" +
                        "}";

        // Example: touch (200, 300), radius 50. A fragment at (230, 340) is at distance 50, which
        // is not greater than radius, so it is written. At (240, 340) the distance is about 56.6,
        // and the shader discards the fragment.
        String fragmentShaderCode =
                "precision highp float;" +
                        "varying vec2 vTexture;" +
                        "varying vec4 vColor;" +
                        "uniform sampler2D s_texture;" +
                        "uniform float radius;" +
                        "uniform vec2 touch;" +
                        "void main() {" +
                        " vec4 color = vColor;" +
                        " vec2 pos = gl_FragCoord.xy - touch; " +
                        " float dist = sqrt(dot(pos, pos));" +
                        " if (dist > radius) discard;" +
                        " gl_FragColor = texture2D( s_texture, vTexture ) * color;" +
                        "}";


        // createProgram throws RuntimeException on a GL error, which skips the ready = true below.
        program = createProgram(vertexShaderCode,fragmentShaderCode);

        ready = true;
    }
}
