/*
 * Help topic identifiers for the DB2 template wizards and dialogs: one per backup wizard page, one
 * per recovery wizard page, and one per general template dialog. Backup and recovery use separate
 * login topics.
 */
package vrts.dbext.db2;

/**
 * Constants for on-line help purposes
 *
 *
 */
public interface DB2HelpConstants {

	/*
	 * backup template wizard pages
	 */

	public static final String BACKUP_DATABASE_LOGIN_HELP = "IDD_BACKUP_LOGIN";

	public static final String INITIAL_SETTINGS_HELP = "IDD_INITIAL_SETTINGS";

	public static final String BACKUP_OPTIONS_HELP = "IDD_BACKUP_OPTIONS";

	public static final String BACKUP_TEMPLATE_SUMMARY_HELP = "IDD_TEMPLATE_SUMMARY";

	public static final String BACKUP_LAST_PAGE_HELP = "IDD_BACKUP_COMPLETE";

	/*
	 * recover template wizard pages
	 */

	public static final String RECOVERY_DATABASE_LOGIN_HELP = "IDD_RECOVERY_LOGIN";

	public static final String TIME_PERIODS_HELP = "IDD_TIME_PERIODS";

	public static final String RESTORE_OPTIONS_HELP = "IDD_RESTORE_OPTIONS";

	public static final String RECOVERY_OPTIONS_HELP = "IDD_RECOVERY_OPTIONS";

	/**
	 * Same value as BACKUP_TEMPLATE_SUMMARY_HELP, so both wizards' summary pages open one topic.
	 */
	public static final String RECOVERY_TEMPLATE_SUMMARY_HELP = "IDD_TEMPLATE_SUMMARY";

	public static final String RECOVERY_LAST_PAGE_HELP = "IDD_RECOVERY_COMPLETE";

	/*
	 * general template dialog topics
	 */

	public static final String DB2_TEMPLATE_ADMIN_HELP = "DB2_TEMPLATE_ADMIN";

	public static final String DB2_TEMPLATE_RUN_HELP = "DB2_TEMPLATE_RUN";

	public static final String DB2_TEMPLATE_SUMMARY_HELP = "DB2TemplateSummary";
}
