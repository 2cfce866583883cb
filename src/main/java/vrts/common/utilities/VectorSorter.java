package vrts.common.utilities;

import java.util.Vector;

/**
 * Keeps vectors of SelectableTableObjects sorted by their keys.
 */
public class VectorSorter
{
    /**
     * Inserts the object at its place by key.
     *
     * @param ascending        smallest key first
     * @param allowDuplicates  false drops an object whose key is already in the vector
     */
    public static void addSortedElementByKey(Vector v, SelectableTableObject sto, boolean ascending,
                                             boolean allowDuplicates)
    {
        Comparable key = sto.getKey();
        int i = 0;
        for (; i < v.size(); i++) {
            int c = key.compareTo(((SelectableTableObject)v.elementAt(i)).getKey());
            if (c == 0 && !allowDuplicates)
                return;
            if (ascending ? c < 0 : c > 0)
                break;
        }
        v.insertElementAt(sto, i);
    }
}
