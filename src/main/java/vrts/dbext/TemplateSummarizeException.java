package vrts.dbext;

/**
 * The summary of a template could not be had from the server.
 */
public class TemplateSummarizeException extends Exception {
}
