package app.model;

import java.util.ArrayList;

public class SectionList {
    public final ArrayList<Bundle2> sections = new ArrayList<>();
}
