/*
 * Flattens a QuadList into float and short arrays and then into direct, native-order NIO buffers
 * holding positions, texture coordinates, colors and triangle indices. Sizes are fixed at
 * construction from the quad count, and each update rewrites all four buffers from the current
 * quads, leaving each buffer positioned at zero for a reader.
 */
package render;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import l4.Face;
import debug.Assertions;

public class QuadBuffers {
    
    private final QuadList quadList;
    private final int vertexCount;
    private final int triangleCount;
    private final float[] positionData;
    private final float[] texData;
    private final float[] colorData;
    private final short[] indexData;
    private final FloatBuffer positionBuffer;
    private final FloatBuffer texBuffer;
    private final FloatBuffer colorBuffer;
    private final ShortBuffer indexBuffer;

    public QuadBuffers(QuadList quadList) {
        this.quadList = quadList;
        int count1 = 0;
        int count2 = 0;
        // Each quad contributes 4 vertices and 2 triangles; 12 quads give 48 vertices, 24
        // triangles and 72 indices.
        for(int i=0; i<this.quadList.count; i++) {
            count1 += 4; 
            count2 += 2;
        }
        if(count1 <= 0) {
            Assertions.fail();
        }
        if(count2 <= 0) {
            Assertions.fail();
        }
        this.vertexCount = count1;
        this.triangleCount = count2;
        if(this.vertexCount >= 65536) {
            // indices are stored as 16-bit values
            Assertions.fail();
        }
        this.positionData = new float[(this.vertexCount * 3)];
        this.texData = new float[(this.vertexCount * 2)];
        this.colorData = new float[(this.vertexCount * 4)];
        this.indexData = new short[(this.triangleCount * 3)];

        // Byte sizes are 4 per float and 2 per short.
        this.positionBuffer = ByteBuffer.allocateDirect(this.positionData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.texBuffer = ByteBuffer.allocateDirect(this.texData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.colorBuffer = ByteBuffer.allocateDirect(this.colorData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.indexBuffer = ByteBuffer.allocateDirect(this.indexData.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        // The first upload uses center 0,0 and unit scale, so the buffers hold data before the
        // first update call.
        this.uploadPositions(0.0, 0.0, 1.0, 1.0);
        this.uploadTexCoords();
        this.uploadColors();
        this.uploadIndices();
    }

    /**
     * Produces a 16-bit value meant to be read as unsigned; 40000 is stored as -25536, whose bit
     * pattern read unsigned is 40000 again.
     */
    private short toShortIndex(int index) {
        if(index < 0) {
            Assertions.fail();
        }
        if(index >= 65536) {
            Assertions.fail();
        }
        if(index > 32767) {
            return (short)(index - 65536);
        }
        return (short)index;
    }
    
    protected void uploadColors() {
        int j = 0;

        for(int i=0; i<this.quadList.count; i++) {
            Quad quad = this.quadList.quads[i];
            for(int k=0; k<4; k++) {
                // remember to set alpha to 1
                // otherwise will just be translucent
                this.colorData[j] = quad.colors[k].red;
                this.colorData[(j + 1)] = quad.colors[k].green;
                this.colorData[(j + 2)] = quad.colors[k].blue;
                // Alpha is always written as 1.0, whatever the RgbaColor holds.
                this.colorData[(j + 3)] = 1.0f;
                j += 4;
            }
        }
        if(j != (this.vertexCount * 4)) {
            Assertions.fail();
        }
        this.colorBuffer.put(this.colorData);
        this.colorBuffer.position(0);
    }
    
    protected void uploadIndices() {
        int j = 0;
        int offset = 0;

        for(int i=0; i<this.quadList.count; i++) {
            Quad quad = this.quadList.quads[i];
            for(int k=0; k<2; k++) {
                Face tri = quad.triangles[k];
                // offset grows by 4 per quad, turning quad-local corners 0 to 3 into vertex
                // numbers across the whole list; the third quad's triangle (0,2,3) becomes
                // 8,10,11.
                int n1 = (tri.first + offset);
                int n2 = (tri.second + offset);
                int n3 = (tri.third + offset);
                this.indexData[j] = this.toShortIndex(n1);
                this.indexData[(j + 1)] = this.toShortIndex(n2);
                this.indexData[(j + 2)] = this.toShortIndex(n3);
                j += 3;
            }
            offset += 4;
        }
        if(j != (this.triangleCount * 3)) {
            Assertions.fail();
        }
        if(offset != this.vertexCount) {
            Assertions.fail();
        }
        this.indexBuffer.put(this.indexData);
        this.indexBuffer.position(0);
    }
    
    protected void uploadPositions(double centerX, double centerY, double width, double height) {
        // quadList.offsetX is the pen position after the last glyph, so subtracting half of it,
        // scaled, centers the text on centerX. Example: offsetX 18 and width 0.1 give halfWidth
        // 0.9, and a corner at x 11 with centerX 0 lands at 0.2.
        double halfWidth = ((1.0 * this.quadList.offsetX) * width / 2.0);
        double halfHeight = ((1.0 * this.quadList.offsetY) * height / 2.0);
        int j = 0;
        
        for(int i=0; i<this.quadList.count; i++) {
            Quad quad = this.quadList.quads[i];
            for(int k=0; k<4; k++) {
                this.positionData[j] = (float)(centerX - halfWidth + quad.positions[k].x * width);
                this.positionData[(j + 1)] = (float)(centerY - halfHeight + quad.positions[k].y * height);
                this.positionData[(j + 2)] = (float)(quad.positions[k].z + 0.001);
                j += 3;
            }
        }
        if(j != (this.vertexCount * 3)) {
            Assertions.fail();
        }
        // put moves the position to the end, so rewinding to zero lets the buffer be read from the
        // start and lets the next put overwrite from the beginning.
        this.positionBuffer.put(this.positionData);
        this.positionBuffer.position(0);
    }

    protected void uploadTexCoords() {
        int j = 0;

        for(int i=0; i<this.quadList.count; i++) {
            Quad quad = this.quadList.quads[i];
            for(int k=0; k<4; k++) {
                this.texData[j] = (float)quad.texCoords[k].x;
                this.texData[(j + 1)] = (float)quad.texCoords[k].y;
                j += 2;
            }
        }
        if(j != (this.vertexCount * 2)) {
            Assertions.fail();
        }
        this.texBuffer.put(this.texData);
        this.texBuffer.position(0);
    }
    
    /**
     * Recomputes every buffer from the current quads, centering positions on the given point and
     * scaling them by width and height.
     */
    public void update(double centerX, double centerY, double width, double height) {
        this.uploadPositions(centerX, centerY, width, height);
        this.uploadTexCoords();
        this.uploadColors();
        this.uploadIndices();
    }

}
