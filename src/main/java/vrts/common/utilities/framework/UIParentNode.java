package vrts.common.utilities.framework;

/**
 * An application object with children: each child is a UIObject.
 */
public interface UIParentNode extends UIObject
{
    int getChildCount();

    Object getChild(int index);
}
