/*
 * Fills a TutorialManager with ten tutorials, each given as a class and a title string resource,
 * after first calling clearTutorials. The one static method keeps no state of its own, so every
 * call sends the same sequence to the manager.
 */
package game.variant.catalog;

import android.content.Context;

import app.palette.TutorialManager;
import magic.focal.tutorial.TutorialControlPanel;
import magic.focal.tutorial.TutorialEnterNumber;
import magic.focal.tutorial.TutorialGameMenu;
import magic.focal.tutorial.TutorialHintOrTraining;
import magic.focal.tutorial.TutorialMasteryLevel;
import magic.focal.tutorial.TutorialOnboarding;
import magic.focal.tutorial.TutorialPencilNotes;
import magic.focal.tutorial.TutorialStatistics;
import magic.focal.tutorial.TutorialTreeOfVariants;
import magic.focal.tutorial.TutorialZoomIn;
import magic.sudoku.pro.R;

public class TutorialRegistry {
	
	public static void registerTutorials(Context owner, TutorialManager tutorialManager) {
		// Clearing runs first. The adds that follow go in a fixed order, from onboarding to
		// statistics, and that is the order in which the manager receives them.
		tutorialManager.clearTutorials();
		tutorialManager.addTutorial(owner, TutorialOnboarding.class, R.string.tutorial_onboarding_title);
		tutorialManager.addTutorial(owner, TutorialEnterNumber.class, R.string.tutorial_enter_number_title);
		tutorialManager.addTutorial(owner, TutorialMasteryLevel.class, R.string.tutorial_mastery_level_title);
		tutorialManager.addTutorial(owner, TutorialControlPanel.class, R.string.tutorial_control_panel_title);
		tutorialManager.addTutorial(owner, TutorialZoomIn.class, R.string.tutorial_zoom_in_title);
		tutorialManager.addTutorial(owner, TutorialPencilNotes.class, R.string.tutorial_pencil_notes_title);
		tutorialManager.addTutorial(owner, TutorialGameMenu.class, R.string.tutorial_game_menu_title);
		tutorialManager.addTutorial(owner, TutorialTreeOfVariants.class, R.string.tutorial_tree_of_variants_title);
		tutorialManager.addTutorial(owner, TutorialHintOrTraining.class, R.string.tutorial_hint_or_training_title);
		tutorialManager.addTutorial(owner, TutorialStatistics.class, R.string.tutorial_statistics_title);
	}
	
}
