package vrts.common.utilities;

import javax.swing.JSplitPane;

/**
 * A pane split left and right, resized as the divider moves.
 */
public class CommonSplitterPane extends JSplitPane
{
    public CommonSplitterPane()
    {
        super(HORIZONTAL_SPLIT);
        setContinuousLayout(true);
        setBorder(null);
    }
}
