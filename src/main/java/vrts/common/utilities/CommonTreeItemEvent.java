package vrts.common.utilities;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

/**
 * The item event of a CommonTree that activates a node (a double click or Enter on it).
 */
public class CommonTreeItemEvent extends ItemEvent
{
    public static final int ITEM_ACTIVATED = ITEM_LAST + 1;

    public CommonTreeItemEvent(ItemSelectable source, int id, Object item, int stateChange)
    {
        super(source, id, item, stateChange);
    }
}
