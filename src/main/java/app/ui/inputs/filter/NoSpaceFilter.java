package app.ui.inputs.filter;

/**
 * Drops every space of the text put in.
 */
public class NoSpaceFilter extends SpaceFilter {

    public NoSpaceFilter() {
        super(-1);
    }
}
