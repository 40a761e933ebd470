/*
 * Column-major 4x4 double matrix with identity and translation in place, plus point, direction and
 * projection transforms that write into a caller's vector.
 */
package graphics;

/**
 * A 4x4 matrix of doubles, stored column by column like android.opengl.Matrix: values[col * 4 + row].
 */
public class Matrix4d {
    /**
     * The entry in column col and row row is values[col * 4 + row]; values[12..14] hold the
     * translation.
     */
    public final double[] values = new double[16];

    /** Constructs an identity matrix. */
    public Matrix4d() {
        loadIdentity();
    }

    public Matrix4d(Matrix4d src) {
        // Copies all 16 values, so the two matrices share no array.
        System.arraycopy(src.values, 0, values, 0, 16);
    }

    public void loadIdentity() {
        for (int i = 0; i < 16; i++) {
            // Indices 0, 5, 10 and 15 are the diagonal, and i % 5 == 0 picks exactly those.
            values[i] = (i % 5 == 0) ? 1.0 : 0.0;
        }
    }

    /**
     * Multiplies this matrix by a translation on the right, so the translation applies first.
     */
    public void translate(double x, double y, double z) {
        for (int row = 0; row < 4; row++) {
            // Adds x, y and z times the first three columns to the fourth. Example: from identity,
            // translate(1, 2, 3) leaves values[12..14] = 1, 2, 3 and values[15] = 1.
            values[12 + row] += values[row] * x + values[4 + row] * y + values[8 + row] * z;
        }
    }

    /** out = this * (in, 1), without the division by w. */
    public void transformPoint(Vector3d out, Vector3d in) {
        // Inputs are read into locals first so out may be the same vector as in.
        double x = in.x;
        double y = in.y;
        double z = in.z;
        out.set(values[0] * x + values[4] * y + values[8] * z + values[12],
                values[1] * x + values[5] * y + values[9] * z + values[13],
                values[2] * x + values[6] * y + values[10] * z + values[14]);
    }

    /** out = this * (in, 0): the direction turned and scaled, not moved. */
    public void transformDirection(Vector3d out, Vector3d in) {
        double x = in.x;
        double y = in.y;
        double z = in.z;
        out.set(values[0] * x + values[4] * y + values[8] * z,
                values[1] * x + values[5] * y + values[9] * z,
                values[2] * x + values[6] * y + values[10] * z);
    }

    /** Writes the translation, the point the origin is moved to. */
    public void setPoint(Vector3d out) {
        out.set(values[12], values[13], values[14]);
    }

    /** out = this * (in, 1), divided by w: a point through a projection. */
    public void projectPoint(Vector3d out, Vector3d in) {
        transformPoint(out, in);
        double w = values[3] * in.x + values[7] * in.y + values[11] * in.z + values[15];
        // A w of zero leaves the point undivided.
        if (w != 0.0) {
            out.set(out.x / w, out.y / w, out.z / w);
        }
    }

    /** out = this * (in, 0): an offset through a projection, which has no w to divide by. */
    public void projectOffset(Vector3d out, Vector3d in) {
        // Same as transformDirection; the w row is not applied.
        transformDirection(out, in);
    }
}
