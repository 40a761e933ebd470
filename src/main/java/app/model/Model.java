/*
 * Root of the model; each part is created once and held in a final field, so parts are changed in
 * place and never replaced.
 */
package app.model;

// entire model decl.
public class Model {

    public final Caption header = new Caption();
    public final Layout layout = new Layout();
    public final SectionList sections = new SectionList();
    public final Season season = new Season();
    public final Trial trial = new Trial();
    public final Board board = new Board();
    public final Stage stage = new Stage();
}
