package app.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import mesh.model.MeshBuffers;

/**
 * Same shaders and attribute layout as ColorProgram, but it binds its texture to unit 1 and reads
 * the fill layer's MeshBuffers.
 */
public class SimpleTextureProgram extends GlTextureProgram {

    protected int program;

    public SimpleTextureProgram()
    {
        super(1);

        program = -1;
    }

    /**
     * Does nothing until init has succeeded. Buffers must hold tightly packed floats: 3 per
     * position, 2 per texture coordinate, 4 per color. Strides are those counts times 4 bytes,
     * e.g. 4 * 4 = 16 for color. Indices are unsigned shorts.
     */
    public void draw (float[] mvpMatrix, MeshBuffers meshBuffers) {
        if ( !ready ) return;

        FloatBuffer vertexBuffer = meshBuffers.getVertexBuffer();
        FloatBuffer textureBuffer = meshBuffers.getTextureBuffer();
        FloatBuffer colorBuffer = meshBuffers.getColorBuffer();
        ShortBuffer indexBuffer = meshBuffers.getIndexBuffer();
        // Number of indices, as glDrawElements expects.
        int numOfVertices = meshBuffers.getIndexCount();

        // Add program to OpenGL environment
        GLES20.glUseProgram(program);

        // Prepare the triangle coordinate data
        int vertexHandle = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(vertexHandle);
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
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        checkGlError("glUniformMatrix4fv");

        int samplerHandle = GLES20.glGetUniformLocation( program, "s_texture" );
        // Must match the unit loadTexture bound, here 1, so this texture does not collide with the
        // unit-0 programs.
        GLES20.glUniform1i( samplerHandle, textureUnit );

        // Draw the indexed triangles
        GLES20.glDrawElements(
                GLES20.GL_TRIANGLES, numOfVertices, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(vertexHandle);
        // Turned off again so a later program does not inherit enabled arrays at these locations.
        GLES20.glDisableVertexAttribArray(texCoordinateHandle);
        GLES20.glDisableVertexAttribArray(colorHandle);
    }

    /**
     * Uploads the texture before compiling. A null or recycled bitmap returns early, leaving ready
     * false and draw a no-op.
     */
    public void init (Bitmap bitmap) {
        ready = false;

        if (! loadTexture(bitmap)) return;

        String vertexShaderCode =
                "uniform mat4 uMVPMatrix;" +
                        "attribute vec4 aPosition;" +
                        "attribute vec2 aTexture;" +
                        "attribute vec4 aColor;" +
                        "varying vec2 vTexture;" +
                        "varying vec4 vColor;" +
                        "void main() {" +
                        // the matrix must be included as a modifier of gl_Position
                        // Note that the uMVPMatrix factor *must be first* in order
                        // for the matrix multiplication product to be correct.
                        " gl_Position = uMVPMatrix * aPosition;" +
                        " vTexture = aTexture;" +
                        " vColor = aColor;" +
                        "}";

        String fragmentShaderCode =
                "precision highp float;" +
                        "varying vec2 vTexture;" +
                        "varying vec4 vColor;" +
                        "uniform sampler2D s_texture;" +
                        "void main() {" +
                        " gl_FragColor = texture2D( s_texture, vTexture ) * vColor;" +
                        "}";


        program = createProgram(vertexShaderCode,fragmentShaderCode);

        // Set last so draw runs only once texture and program both exist.
        ready = true;
    }
}
