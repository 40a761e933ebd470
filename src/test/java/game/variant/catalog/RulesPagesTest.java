/*
 * For every pattern name and template size, builds the rules text through RulesFactory and writes
 * it into a 1080 by 1920 HtmlBuilder with the activity's resources. The resulting page must hold
 * at least four tables and the variant's size label.
 */
package game.variant.catalog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.help.HtmlBuilder;
import app.puzzle.LevelTable;
import app.puzzle.PatternNames;
import app.puzzle.PatternRegistry;
import app.scores.ScoreTarget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules page of every variant and size, as EntityRuleActivity builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesPagesTest {

    @Test
    public void everyVariantHasItsRulesPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String name : PatternRegistry.listPatternNames()) {
            for (int size : LevelTable.templateSizes(PatternNames.parseShape(name))) {
                RulesText rules = RulesFactory.createRulesFor(new ScoreTarget(name, size));
                HtmlBuilder html = new HtmlBuilder(activity, 1080, 1920);
                rules.addRules(html, activity.getResources());
                String page = html.getBuffer().toString();
                // the sample puzzle, then at least the blocks, rows and columns of one board
                int tables = page.split("<table").length - 1;
                assertTrue(name + " " + size, tables >= 4);
                // The size label is taken with level -1, so the page must show the label the
                // catalogue gives for that size.
                assertTrue(name + " " + size, page.contains(VariantInfoFactory.createWith(name, size, -1).getSizeLabel()));
            }
        }
    }
}
