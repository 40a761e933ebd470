/*
 * A node for scene contents: a list of place markers, a list of ridges and a set of integer lists,
 * exported into a Season by writeTo only.
 */
package app.puzzle.model;

import app.model.Season;
import app.puzzle.fields.Node;

public class SceneData extends Node {

    public final PlaceList placeList;

    public final RidgeList ridgeList;

    // Light
    public final CohortSet lightList;

    public SceneData(String path) {
        super(path);

        placeList = new PlaceList("place_list");
        addField(placeList);

        ridgeList = new RidgeList("ridge_list");
        addField(ridgeList);

        lightList = new CohortSet("light_list");
        addField(lightList);

        seal();
    }

    /**
     * placeList stores into scene.places, ridgeList into scene.ridges and lightList into
     * scene.cells.
     */
    public void writeTo(Season scene) {
        // Reads scene.places, ridges and cells in turn, so scene must be non-null.
        placeList.store(scene.places);
        ridgeList.store(scene.ridges);
        lightList.store(scene.cells);
    }
}
