/* Stand-in for the diva canvas library's SelectionRenderer (diva is served by no registry):
   shows and hides the selected look of a figure. */
package diva.canvas.selection;

import diva.canvas.Figure;

/**
 * A renderer of selected figures.
 */
public interface SelectionRenderer {
    /**
     * Show the figure as not selected.
     */
    public void renderDeselected(Figure f);

    /**
     * Show the figure as selected.
     */
    public void renderSelected(Figure f);
}
