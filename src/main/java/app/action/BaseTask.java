/*
 * Abstract base that adds nothing to RenderSettings; subclasses inherit its state as is.
 */
package app.action;

import app.puzzle.RenderSettings;

public abstract class BaseTask extends RenderSettings {

}
