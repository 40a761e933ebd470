/*
 * Application subclass that sets itself as a static singleton and, in onCreate, builds the shared
 * state the screens read: score storage, the AdsFreeState and BillingManager objects, bitmap
 * atlases, the level table and two maps keyed by name. progressMap holds a VariantSpec for each
 * pattern name, and puzzleInfoMap holds a VariantContext for each base variant name. Each
 * variant's session is loaded from a private XML file named after it. checkCompletions then merges
 * each variant session into the spec of every pattern that its name set lists. saveState,
 * loadState and deleteSave use the same name-to-file rule.
 */
package app.browse;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import assets.AssetBitmaps;
import debug.Assertions;
import app.help.ExecutorHolder;
import app.help.HelpUtils;
import app.map.LayerConfig;
import app.map.NameSet;
import app.map.Session;
import app.monetization.AdsFreeState;
import app.monetization.BillingManager;
import app.monetization.ConsentManager;
import app.palette.EntryList;
import app.palette.PaletteCatalog;
import app.palette.PaletteRegistry;
import app.palette.TutorialManager;
import app.puzzle.LevelTable;
import app.puzzle.PatternRegistry;
import app.scores.ScoreDatabase;
import app.scores.ScoreRepository;
import game.variant.catalog.VariantByName;
import game.variant.catalog.VariantContext;
import savedata.ColorSettings;
import savedata.PatternStore;
import variant.VariantSpec;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public abstract class SudokuApp extends Application {
    /**
     * Set at the start of onCreate; static lookups such as getPuzzleInfo go through it, so they
     * need onCreate to have run.
     */
    private static SudokuApp instance;
    public final ExecutorHolder dataStore = new ExecutorHolder();

    private final HashMap<String, VariantSpec> progressMap = new HashMap<String, VariantSpec>();
    private final HashMap<String, VariantContext> puzzleInfoMap = new HashMap<String, VariantContext>();
    private final EntryList favoriteEntries = new EntryList();
    private final PaletteCatalog paletteCatalog = new PaletteCatalog();
    private final TutorialManager tutorialManager = new TutorialManager();
    private final PaletteRegistry paletteRegistry = new PaletteRegistry();


    private ScoreRepository scoreRepository = null;
    private ScoreDatabase scoreDatabase = null;
    private AdsFreeState audio = null;
    private BillingManager input = null;
    private Bitmap paintingAtlas = null;
    private Bitmap alphabetAtlas = null;
    private ConsentManager consentManager = null;

    /**
     * Starts true and is set true again in onCreate; only markNotReady clears it.
     */
    private boolean ready = true;
    /**
     * Stays -1 until markActive runs, so isIdleLonger reports idle for any ordinary threshold
     * before the first touch.
     */
    private long lastTouchTime = -1L;
    private LevelTable stats = null;


    /**
     * Maps a name to its private save file, for example classic to classic.xml.
     */
    private static String xmlNameFor(String name) {
        return name + ".xml";
    }

    /**
     * Looks up by base variant name only and returns null for any name not loaded in onCreate.
     */
    public static VariantContext getPuzzleInfo(String accessCode) {
        return getInstance().puzzleInfoMap.get(accessCode);
    }


    public void markNotReady() {
        this.ready = false;
    }

    public void markActive() {
        this.lastTouchTime = System.currentTimeMillis();
    }

    public void deleteSave(String name) {
        String saveName = xmlNameFor(name);
        deleteFile(saveName);
    }

    /**
     * Serializes the session into a PatternStore, wraps it in ColorSettings and writes it to the
     * name's file. The old file is deleted before the write. If opening or writing then fails, the
     * error is printed and no save remains for that name.
     */
    public void saveState(String name, Session source) {
        String saveName = xmlNameFor(name);

        PatternStore sudokuState = new PatternStore();
        sudokuState.save(source);
        deleteFile(saveName);
        ColorSettings colorSettings = new ColorSettings("exterior");
        colorSettings.fromRecord(sudokuState);
        try (final FileOutputStream stream = openFileOutput(saveName, MODE_PRIVATE)) {
            colorSettings.writeTo(stream, false);
            stream.flush();
        } catch(Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public LevelTable getStats() {
        return stats;
    }

    public Bitmap getAlphabetAtlas() {
        return this.alphabetAtlas;
    }

    public EntryList getFavoriteEntries() {
        return this.favoriteEntries;
    }

    public PaletteCatalog getPaletteCatalog() {
        return this.paletteCatalog;
    }

    public PaletteRegistry getPaletteRegistry() {
        return this.paletteRegistry;
    }

    public TutorialManager getTutorialManager() {
        return this.tutorialManager;
    }
    public ConsentManager getConsentManager() {
        return this.consentManager;
    }

    public ScoreDatabase getScoreDatabase() {
        return this.scoreDatabase;
    }

    public ScoreRepository getScoreRepository() {
        return scoreRepository;
    }

    /**
     * Scans every variant in map order and returns the session of the first whose name set
     * contains the code, or null when none does.
     */
    public Session findPuzzle(String accessCode) {
        Iterator<Map.Entry<String, VariantContext>> ruleIterator = puzzleInfoMap.entrySet().iterator();
        while(ruleIterator.hasNext()) {
            Map.Entry<String, VariantContext> ruleEntry = ruleIterator.next();
            VariantContext spec = ruleEntry.getValue();
            NameSet lookup = spec.getNames();
            if(lookup.contains(accessCode)) { return spec.getTheme(); }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is published before anything else, so code run during startup can reach
        // getInstance.
        instance = this;
        ready = true;

        this.scoreRepository = new ScoreRepository();
        this.scoreDatabase = new ScoreDatabase(this);
        this.audio = new AdsFreeState();
        this.audio.load(this);
        this.input = new BillingManager(this, audio);
        this.consentManager = new ConsentManager(this);
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;

        this.paintingAtlas = AssetBitmaps.load(this, "atlas_painting.png");
        this.alphabetAtlas = AssetBitmaps.load(this, "atlas_alphabet.png");

        Bitmap transparent = Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888);

        this.stats = new LevelTable();

        final ArrayList<String> names = PatternRegistry.listPatternNames();
        final ArrayList<String> ruleNames = PatternRegistry.listBaseNames();

        ArrayList<NameSet> accessCodes = new ArrayList<>();

        // progressMap must be filled before checkCompletions runs, since that loop only merges
        // into entries already present.
        progressMap.clear();
        Iterator<String> varIterator = names.iterator();
        while(varIterator.hasNext()) {
            String access = varIterator.next();
            LayerConfig profile = new LayerConfig(access, -1, -1);
            VariantSpec spec = PatternRegistry.findFactoryFor(profile);
            progressMap.put(access, spec);
        }

        puzzleInfoMap.clear();
        Iterator<String> ruleIterator = ruleNames.iterator();
        while(ruleIterator.hasNext()) {
            String setAccess = ruleIterator.next();
            VariantContext spec = VariantByName.fromName(setAccess);
            // Saved state is loaded into the variant's session before the variant goes into the
            // map, so checkCompletions merges the restored progress.
            loadState(setAccess, spec.getTheme());
            accessCodes.add(spec.getNames());
            puzzleInfoMap.put(setAccess, spec);
        }

        // All pattern names and the collected name sets go to PatternRegistry for checking before
        // any merging happens.
        PatternRegistry.verifyNameSets(names, accessCodes);

        checkCompletions();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if(this.alphabetAtlas != null) {
            this.alphabetAtlas.recycle();
        }
        this.alphabetAtlas = null;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * True when more than stillnessMillis have passed since the last markActive. For example, a
     * 5000 ms threshold after 6000 ms without touches gives true.
     */
    public boolean isIdleLonger(long stillnessMillis) {
        final long stillness = System.currentTimeMillis() - lastTouchTime;
        return stillness > stillnessMillis;
    }

    public HashMap<String, VariantSpec> getProgressMap() {
        return progressMap;
    }

    public AdsFreeState getAudio() {
        return audio;
    }

    public BillingManager getInput() {
        return input;
    }

    public Bitmap getPaintingAtlas() {
        return this.paintingAtlas;
    }

    public static SudokuApp getInstance() {
        return instance;
    }

    /**
     * Does nothing when no file exists for the code. A read error prints the trace and clears the
     * store, and a false from readFrom leaves the store as constructed. Either way, the store is
     * still loaded into target.
     */
    public void loadState(String accessCode, Session target) {
        String saveName = xmlNameFor(accessCode);
        final boolean hasSave = HelpUtils.fileExists(this, saveName);
        if(!hasSave) { return; }

        PatternStore sudokuState = new PatternStore();
        try (final FileInputStream in = openFileInput(saveName)) {
            ColorSettings colorSettings = new ColorSettings("exterior");
            if(colorSettings.readFrom(in)) {
                colorSettings.toRecord(sudokuState);
            }
        } catch (Exception any) {
            any.printStackTrace();
            sudokuState.clear();
        }
        sudokuState.load(target);
    }

    // Hands each variant's session to every pattern listed in that variant's name set.
    public final void checkCompletions() {
        Iterator<Map.Entry<String, VariantContext>> ruleIterator = puzzleInfoMap.entrySet().iterator();
        while(ruleIterator.hasNext()) {
            Map.Entry<String, VariantContext> ruleEntry = ruleIterator.next();
            VariantContext spec = ruleEntry.getValue();
            Session lookup = spec.getTheme();
            NameSet variations = spec.getNames();

            // Built once per variant, so the membership check for each progress entry is a set
            // lookup, and a repeated name triggers Assertions.fail.
            final HashSet<String> deduplicateAccessCodes = new HashSet<String>();
            Iterator<String> iterator = Arrays.asList(variations.names).iterator();
            while(iterator.hasNext()) {
                final String next = iterator.next();
                if(deduplicateAccessCodes.contains(next)) {
                    Assertions.fail(); // Duplicate name in the variant's name set.
                }
                deduplicateAccessCodes.add(next);
            }

            Iterator<Map.Entry<String, VariantSpec>> progressIterator = this.progressMap.entrySet().iterator();
            while(progressIterator.hasNext()) {
                final Map.Entry<String, VariantSpec> progressEntry = progressIterator.next();
                final String access = progressEntry.getKey();
                // Progress entries whose key is not in this variant's name set are skipped. A
                // pattern listed by two variants receives both merges, in map order.
                if(!deduplicateAccessCodes.contains(access)) { continue; }
                VariantSpec itemSpec = progressEntry.getValue();
                itemSpec.getTheme().mergeFrom(lookup);
            }
        }
    }
}
