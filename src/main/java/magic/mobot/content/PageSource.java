/*
 * Describes one exported page; callers must handle a null renderer, which PageEntry returns when
 * there are no rules for its variant and size.
 */
package magic.mobot.content;

import magic.mobot.html.PageRenderer;

/**
 * A page the export writes: its renderer (null when there is none) and the tag that names its
 * folder and files.
 */
public interface PageSource {
    PageRenderer getRenderer();

    String getTag();
}
