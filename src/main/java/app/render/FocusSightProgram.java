/*
 * Draws indexed triangles that are textured and vertex-colored, using the same focus/factor/sight
 * vertex transform as CircleMaskProgram. Its fragment shader shades each pixel by its distance
 * from touch. Within radius, the vertex color tints the texel. Beyond radius, the tint becomes
 * opaque 0.7 grey and two bands are discarded, leaving a grey ring. init loads no texture, so
 * s_texture reads whatever texture is bound to unit 0 at draw time. draw is a no-op until init has
 * linked the program.
 */
package app.render;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import mesh.model.MeshBuffers;

public class FocusSightProgram extends GlTextureProgram {

    /**
     * -1 until init.
     */
    protected int program;

    public FocusSightProgram()
    {
        // Unit 0, the same unit ColorProgram's loadTexture binds to.
        super(0);

        program = -1;
    }

    public void draw(float[] mvpMatrix, MeshBuffers meshBuffers, float focusX, float focusY, float sightX, float sightY, float sightZ, float touchX, float touchY, float radius, float factor) {
        // Skips all GL calls until init has set ready.
        if ( !ready ) return;

        FloatBuffer vertexBuffer = meshBuffers.getVertexBuffer();
        FloatBuffer textureBuffer = meshBuffers.getTextureBuffer();
        FloatBuffer colorBuffer = meshBuffers.getColorBuffer();
        ShortBuffer indexBuffer = meshBuffers.getIndexBuffer();
        int numOfVertices = meshBuffers.getIndexCount();

        // Add program to OpenGL environment
        GLES20.glUseProgram(program);

        // Prepare the triangle coordinate data
        int vertexHandle = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(vertexHandle);
        // Three packed position floats at a 12-byte stride.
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
        GLES20.glVertexAttribPointer(colorHandle, 4, GLES20.GL_FLOAT, false,
                4 * 4, colorBuffer);

        // Apply the projection and view transformation
        int mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        checkGlError("glGetUniformLocation");

        // Column-major 4x4 from mvpMatrix[0..15]; GL ES 2.0 requires transpose false.
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        checkGlError("glUniformMatrix4fv");

        int focusHandle = GLES20.glGetUniformLocation(program, "focus");
        checkGlError("glGetUniformLocation");

        // Scales clip x and y around focus. Factor 1 leaves vertices in place. Factor 0.5 with
        // focus (0, 0) moves a vertex at clip (0.4, -0.2) to (0.2, -0.1).
        GLES20.glUniform2f(focusHandle, focusX, focusY);
        checkGlError("glUniform2f");

        int sightHandle = GLES20.glGetUniformLocation(program, "sight");
        checkGlError("glGetUniformLocation");

        // sight.z is added to clip z after the MVP product, shifting depth; the vertex shader
        // reads no other sight component.
        GLES20.glUniform3f(sightHandle, sightX, sightY, sightZ);
        checkGlError("glUniform3f");

        int touchHandle = GLES20.glGetUniformLocation(program, "touch");
        checkGlError("glGetUniformLocation");

        // Window pixels with a bottom-left origin, because the fragment shader subtracts touch
        // from gl_FragCoord.xy.
        GLES20.glUniform2f(touchHandle, touchX, touchY);
        checkGlError("glUniform2f");

        int radiusHandle = GLES20.glGetUniformLocation(program, "radius");
        checkGlError("glGetUniformLocation");

        // radius sets every band edge at 1.0, 1.1, 1.35 and 1.4 times its value. With radius 40:
        // up to 40 takes vColor, 40 to 44 is grey, strictly between 44 and 54 is discarded, 54 to
        // 56 is grey, and beyond 56 nothing is drawn.
        GLES20.glUniform1f(radiusHandle, radius);
        checkGlError("glUniform1f");

        int factorHandle = GLES20.glGetUniformLocation(program, "factor");
        checkGlError("glGetUniformLocation");

        GLES20.glUniform1f(factorHandle, factor);
        checkGlError("glUniform1f");

        int samplerHandle = GLES20.glGetUniformLocation( program, "s_texture" );
        // The sampler gets unit index 0.
        GLES20.glUniform1i( samplerHandle, textureUnit );

        // Draw the indexed triangles
        GLES20.glDrawElements(
                GLES20.GL_TRIANGLES, numOfVertices, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(vertexHandle);
        GLES20.glDisableVertexAttribArray(texCoordinateHandle);
        // Matches the three enables above.
        GLES20.glDisableVertexAttribArray(colorHandle);
    }


    public void init () {
        // Cleared first so a throw from createProgram leaves draw disabled.
        ready = false;

        // The vertex transform is identical to CircleMaskProgram's; only the fragment shader
        // differs.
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

        // Example with radius 100: up to 100 px from touch uses vColor, and beyond 100 the tint
        // becomes opaque 0.7 grey. The shader discards the fragment between 110 and
        // 135 and beyond 140.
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
                        " if (dist > radius) {" +
                        " color.x = 0.7;" +
                        " color.y = 0.7;" +
                        " color.z = 0.7;" +
                        " color.w = 1.0;" +
                        " }" +
                        " if (dist > radius * 1.4) discard; " +
                        " if ((dist > radius * 1.1) && (dist < radius * 1.35)) discard; " +
                        " gl_FragColor = texture2D( s_texture, vTexture ) * color;" +
                        "}";


        // Throws RuntimeException on a GL error, so ready stays false.
        program = createProgram(vertexShaderCode,fragmentShaderCode);

        ready = true;
    }
}
