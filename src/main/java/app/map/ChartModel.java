package app.map;

import app.puzzle.model.LevelState;
import app.model.Match;
import app.model.Model;
import mesh.pool.PoolRegistry;
import geometry.RgbaColor;
import graphics.Vector3d;
import shape.Section;
import s4.GlyphAtlas;
import mesh.transform.TextureRect;
import atlas.PaintingAtlas;
import debug.Assertions;

import java.util.ArrayList;

/**
 * a theme model and its overall dimensions
 */
public
class ChartModel {

    public static
    Model loadTheme(String themeAssetId) {
        // Fails on a null or empty id before parsing, and again if loading fails; each call parses
        // into a new Model.
        if (themeAssetId == null) {
            Assertions.fail();
        }
        if (themeAssetId.isEmpty()) {
            Assertions.fail();
        }
        LevelState parser = new LevelState("theme");
        if (parser.load(themeAssetId) == false) {
            Assertions.fail();
        }
        Model out = new Model();
        parser.writeTo(out);
        return out;
    }

    /** the level */
    protected final int level;

    /** the scale of a tile */
    protected final double scale;

    /** the painting atlas */
    protected final PaintingAtlas paintingAtlas;

    /** the model */
    public final Model model;

    /** sections for each layer */
    public final Section[] styles;

    /** the largest absolute x of any span */
    public final double maxX;

    /** the largest absolute y of any span */
    public final double maxY;

    /** the margin of the base section */
    public final double margin;

    /** the spacing added around the model */
    public final double spacing;

    /** the actual width of the grid */
    private final double width;

    /** the actual height of the grid */
    private final double height;

    /** the actual depth of the grid */
    private final double depth;

    public
    ChartModel(LayerConfig config,
               PaintingAtlas paintingAtlas,
               GlyphAtlas glyphs,
               PoolRegistry pool,
               String themeAssetId) {
        this.level = config.level;
        this.scale = config.density;
        this.paintingAtlas = paintingAtlas;
        this.model = loadTheme(themeAssetId);
        // Extents start at 0, so a theme with no spans gives 0; absolute values make them
        // distances from the origin.
        double sizeX = 0;
        double sizeY = 0;
        double sizeZ = 0;
        for (Match match: this.model.season.places) {
            for (Vector3d span: match.spans) {
                sizeX = Math.max(sizeX, Math.abs(span.x));
                sizeY = Math.max(sizeY, Math.abs(span.y));
                sizeZ = Math.max(sizeZ, Math.abs(span.z));
            }
        }
        double marginX;
        double marginY;
        // Hidden layers use tighter margins (0.05, 0.1) than visible ones (0.2, 0.3).
        if (config.visible == false) {
            marginX = 0.05;
            marginY = 0.1;
        } else {
            marginX = 0.2;
            marginY = 0.3;
        }
        double topScale = 1.0;
        RgbaColor topColor = new RgbaColor(0.3f, 0.3f, 0.5f);
        RgbaColor lightColor = new RgbaColor(0.8f, 0.8f, 0.8f);
        RgbaColor matchBase = new RgbaColor(0.7f, 0.7f, 0.7f);
        RgbaColor matchAccent = new RgbaColor(0.3f, 0.3f, 0.3f);
        double baseScale = 0.1;
        this.styles = new Section[3];
        this.styles[0] = new Section(marginX, baseScale, matchBase, matchAccent);
        this.styles[1] = new Section(marginY, topScale, topColor, lightColor);
        this.styles[2] = new Section(marginY, topScale, topColor, lightColor);
        // determine actual size of the model
        this.maxX = sizeX;
        this.maxY = sizeY;
        this.margin = marginX;
        // Visible gives max(0.2, 0.3) + 0.05 = 0.35; hidden gives max(0.05, 0.1) + 0.05 = 0.15.
        this.spacing = Math.max(margin, marginY) + 0.05;
        // Example: maxX 2, spacing 0.35 and scale 1 give a width of 2.85.
        this.width = maxX + spacing + (scale/2);
        this.height = maxY + spacing + (scale/2);
        // Depth adds one spacing per style section, three in all.
        this.depth = sizeZ + spacing * this.styles.length;
    }

    /** get the number of chart layers */
    public int getLayerCount() {
        return model.stage.ranges.size();
    }

    /** get the level */
    public int getLevel() {
        return level;
    }

    /** get the index that this point represents, else -1 */
    public int indexOf(Vector3d point) {
        ArrayList<Match> listA = model.season.places;
        int n = listA.size();
        // A match's position is returned as a layout row index, so both lists must have the same
        // length.
        if (n != model.layout.groupsOfCell.size()) {
            Assertions.fail();
        }
        for (int i=0;i<n;++i) {
            Match a = listA.get(i);
            // Each axis must lie within 1e-5 of the point; the first matching start wins.
            if (Math.abs(a.start.x - point.x) > 1.0e-5) {
                continue;
            }
            if (Math.abs(a.start.y - point.y) > 1.0e-5) {
                continue;
            }
            if (Math.abs(a.start.z - point.z) > 1.0e-5) {
                continue;
            }
            return i;
        }
        return -1;
    }

    /** get the width of the grid */
    public double getWidth() {
        return width;
    }

    /** get the height of the grid */
    public double getHeight() {
        return height;
    }

    /** get the depth of the grid */
    public double getDepth() {
        return depth;
    }

    /** get the number of values, the header number of the theme */
    public int getValueCount() {
        return model.header.number;
    }

    /** get the plane for instantiation */
    public TextureRect getPlane() {
        return paintingAtlas.rects.get("plane");
    }

    /** get the number of cells, one per layout row */
    public int getCellCount() {
        return model.layout.groupsOfCell.size();
    }

    /** get the name of this theme */
    public String getTitle() {
        return model.header.name;
    }

}
