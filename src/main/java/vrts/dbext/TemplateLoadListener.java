package vrts.dbext;

/**
 * Told when a template has been loaded into the agent, so that a page shows its values.
 */
public interface TemplateLoadListener {

	void templateLoaded();
}
