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
     * placeList stores into scene.rounds, ridgeList into scene.matches and lightList into
     * scene.cells.
     */
    public void writeTo(Season scene) {
        placeList.store(scene.rounds);
        ridgeList.store(scene.matches);
        lightList.store(scene.cells);
    }
}
