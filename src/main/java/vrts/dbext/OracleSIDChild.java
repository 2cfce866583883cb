package vrts.dbext;

/**
 * A container node under a SID. Containers of one node group can be selected together; the
 * groups exclude each other.
 */
public interface OracleSIDChild {

	int getNodeGroup();
}
