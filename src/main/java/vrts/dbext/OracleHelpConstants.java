/*
 * Defines string keys for the pages of the Oracle backup, restore, export and import wizards, plus
 * keys for the RMAN template screens and an export template run. Being an interface, every field
 * is implicitly public static final, so a class in this package that implements it can use the
 * names unqualified, as the wizard dialogs do with other constant interfaces.
 */
package vrts.dbext;

interface OracleHelpConstants
{
	/**
	 * Backup keys follow step order BK1 to BK12, and the number in each key matches the page's
	 * position in the backup sequence.
	 */
	String BACKUP_INTRO_HELP				= "IDD_BK1_INTRO";
	String BACKUP_LOGON_HELP				= "IDD_BK2_TARGET_CREDS";
	String BACKUP_CATALOG_LOGON_HELP		= "IDD_BK3_RECOV_CREDS";
	String ARCHIVE_LOGS_HELP				= "IDD_BK4_ARCH_REDO";
	String TEMPLATE_SELECTION_HELP			= "IDD_BK5_TEMPLATE_CONFIG";
	String BACKUP_OPTIONS_HELP				= "IDD_BK6_OPTS";
	String DATABASE_STATE_HELP				= "IDD_BK7_DB_STATE";
	String BACKUP_METHOD_HELP				= "IDD_BK8_METHOD";
	String CONFIG_VARS_HELP					= "IDD_BK9_CONFIG_VARS";
	String BACKUP_LIMITS_HELP				= "IDD_BK10_LIMITS";
	String BACKUP_PROXY_LIMITS_HELP			= "IDD_BK11_LIMITS_PROXY";
	String BACKUP_LAST_HELP					= "IDD_BK12_COMPLETION";
	/**
	 * Restore keys run RS1 to RS8, export keys ORAEXP1 to ORAEXP6 and import keys ORAIMP1 to
	 * ORAIMP5, each in step order.
	 */
	String RESTORE_INTRO_HELP				= "IDD_RS1_INTRO";
	String RESTORE_LOGON_HELP				= "IDD_RS2_TARGET_CREDS";
	String RESTORE_CATALOG_LOGON_HELP		= "IDD_RS3_RECOV_CREDS";
	String RECOVERY_OPTS_HELP				= "IDD_RS4_RECOV_OPTS";
	String PIT_RESTORE_HELP					= "IDD_RS5_SET_SELECT";
	String PIT_RECOVERY_HELP				= "IDD_RS6_RECOV_LIMITS";
	String RECOVERY_DATABASE_STATE_HELP		= "IDD_RS7_DB_STATE";
	String RESTORE_LAST_HELP				= "IDD_RS8_COMPLETION";
	String EXPORT_INTRO_HELP				= "IDD_ORAEXP1_INTRO";
	String EXPORT_LOGON_HELP				= "IDD_ORAEXP2_TARGET_CREDS";
	String EXPORT_TEMPLATE_SELECTION_HELP	= "IDD_ORAEXP3_TEMPLATE_CONFIG";
	String EXPORT_OPTIONS_HELP				= "IDD_ORAEXP4_EXPORT_OPTIONS";
	String EXPORT_DEST_OPTIONS_HELP			= "IDD_ORAEXP5_DEST_OPTIONS";
	String EXPORT_LAST_HELP					= "IDD_ORAEXP6_COMPLETION";
	String IMPORT_INTRO_HELP				= "IDD_ORAIMP1_INTRO";
	String IMPORT_LOGON_HELP				= "IDD_ORAIMP2_TARGET_CREDS";
	String IMPORT_OPTIONS_HELP				= "IDD_ORAIMP3_IMPORT_OPTIONS";
	String IMPORT_SOURCE_OPTIONS_HELP		= "IDD_ORAIMP4_SOURCE_OPTIONS";
	String IMPORT_LAST_HELP					= "IDD_ORAIMP5_COMPLETION";
	/**
	 * These four keys carry no IDD_ step prefix, unlike the wizard page keys above.
	 */
	String RMAN_TEMPLATE_ADMIN_HELP			= "RMANTemplateAdmin";
	String RMAN_TEMPLATE_RUN_HELP			= "RMANTemplateRun";
	String RMAN_TEMPLATE_SUMMARY_HELP		= "RMANTemplateSummary";
	String EXPORT_TEMPLATE_RUN_HELP			= "XMLExportTemplateRun";
    
    /**
     * A compile-time constant, so code that reads it inlines the value true.
     */
    boolean HIDE_HELP_TOC = true;
}
