/*
 * Appends geometry to a Mesh. appendLoop turns a Match's span points into a polygon and splits it
 * into triangles that fan out from one vertex. appendCap builds a four-vertex quad from a Round
 * and one Section chosen from the layout. Both methods read the vertex list's size before
 * appending, so each new Face index is an offset from that starting point. Every vertex gets its
 * texture from the same TextureRect through VertexUtil.setTextureCenter.
 */
package mesh;

import app.model.Match;
import app.model.Round;

import java.util.ArrayList;
import java.util.Collections;

import l4.Face;
import graphics.Vector3d;
import graphics.VectorMath;

import mesh.model.Mesh;
import mesh.model.Vertex;
import mesh.model.VertexUtil;

import mesh.pool.PoolItem;
import mesh.pool.PoolRegistry;

import debug.Assertions;

import mesh.transform.TextureRect;

import shape.Section;

public class MeshBuilder {

    /**
     * Each vertex position is made relative to match.start, so a span equal to start lands at the
     * origin; the Mesh's own vertex and face lists grow in place.
     */
    public static void appendLoop(Mesh mesh, Match match, TextureRect rect) {

        int countFaces = match .spans .size();
        Vertex[] loop = new Vertex[countFaces];

        for (int i = 0; i < countFaces; i++) {

            Vector3d start = match .spans .get(i);
            Vertex vertex = new Vertex();
            vertex .setPosition(
                start .x - match .start .x,
                start .y - match .start .y,
                start .z - match .start.z
            );
            VertexUtil.setTextureCenter(vertex, rect);
            loop[i] = vertex;

        }

        ArrayList<Vertex> meshVertices = mesh .getVertices();
        ArrayList<Face> meshFaces = mesh .getFaces();
        // startIndex is read before the loop is appended, so on a mesh already holding 7 vertices
        // the loop takes indices 7 onwards and the first face is (7, 8, 9).
        int startIndex = meshVertices .size();

        Collections .addAll(meshVertices, loop);

        // With fewer than 3 spans no face is added; n spans give n - 2 triangles fanned from the
        // first vertex.
        for (int i = 1; i < countFaces - 1; i++) {
            int k = i + 1;
            meshFaces .add(new Face(startIndex, i + startIndex, k + startIndex));
        }

    }

    public static void appendCap(Mesh mesh, Round round, Section[] layout, TextureRect rect, PoolRegistry pool) {

        ArrayList<Vertex> meshVertices = mesh .getVertices();
        ArrayList<Face> meshFaces = mesh .getFaces();

        int startIndex = meshVertices .size();

        // Two pooled scratch vectors are borrowed: a is built once and then scaled by
        // section.width, while b is rewritten for each vertex, so each vertex reads b through
        // setPositionFrom before the next combine writes it again.
        PoolItem<Vector3d> aItem = pool .vectorPool .acquire();
        PoolItem<Vector3d> bItem = pool .vectorPool .acquire();

        Vector3d a = aItem .get();
        Vector3d b = bItem .get();

        // selected is used as a 1-based index: 1 picks layout[0], while 0 or a value past
        // layout.length throws ArrayIndexOutOfBoundsException.
        Section section = layout[round .selected - 1];

        VectorMath .combine(a, round.end, 1, round.start, -1);
        Vertex left;
        Vertex right;
        Vertex top;
        Vertex bottom;

        // a is formed from round.end with weight 1 and round.start with weight -1; when isNonZero
        // rejects it, Assertions.fail is called.
        if (!VectorMath .isNonZero(a)) {
            Assertions.fail();
        }

        left = new Vertex();
        VectorMath .combine(b, round.start, 1, round.center, section.height * section.width);
        left.setPositionFrom(b);
        VertexUtil.setTextureCenter(left, rect);
        // The two vertices built from start and end take section.bottom, and the two offset along
        // a with round.rest take section.top.
        left .setColor(section.bottom);

        bottom = new Vertex();
        VectorMath .combine(b, round.end, 1, round.center, section.width * section.height);
        bottom.setPositionFrom(b);
        VertexUtil.setTextureCenter(bottom, rect);
        bottom .setColor(section.bottom);

        right = new Vertex();
        VectorMath.combine3(b, round.end,  1, round.rest, section.width, a,  section.width);
        right.setPositionFrom(b);
        VertexUtil.setTextureCenter(right, rect);
        right .setColor(section.top);

        top = new Vertex();
        VectorMath.combine3(b, round.start,  1, round.rest, section.width, a,  -section.width);
        top.setPositionFrom(b);
        VertexUtil.setTextureCenter(top, rect);
        top .setColor(section.top);

        Vertex[] fan = new Vertex[] { left, bottom, right, top };

        Collections .addAll(meshVertices, fan);

        // With countFaces 3 the loop runs for i = 1 and 2, so k is always i + 1 and the quad
        // becomes two triangles; with startIndex 10 these are (10, 11, 12) for left, bottom, right
        // and (10, 12, 13) for left, right, top.
        int countFaces = 3;

        for (int i = 1; i < countFaces; i++) {
            int k = i < countFaces ? i + 1 : 0;
            meshFaces .add(new Face(startIndex, i + startIndex, k + startIndex));
        }

        // Both items go back to the vector pool only after the last read of b.
        pool .vectorPool .release(aItem);
        pool .vectorPool .release(bItem);

    }

}
