package vrts.dbext;

/**
 * A template could not be loaded from the server.
 */
public class TemplateLoadException extends Exception {
}
