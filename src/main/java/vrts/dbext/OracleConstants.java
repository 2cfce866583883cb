/*
 * Defines the shared constants of the Oracle wizards: integer codes for groups, job types, query
 * kinds and wizard pages, and the string keys under which job and template settings are stored,
 * such as the keys the export logon dialog passes to OracleAgent.setUserValue. Classes get them by
 * implementing the interface, which lets them use the names unqualified. Interface fields are
 * implicitly public, static and final, and each one here is set from a constant expression, so
 * each is a compile-time constant that the compiler copies into the classes using it; changing a
 * value means recompiling those classes too.
 */
package vrts.dbext;

/**
 * This interface contains constants used in the Oracle Wizards.
 */

public interface OracleConstants
{
    /**
     * Group codes 0 to 2 are distinct only among themselves; other int groups below reuse the same
     * small numbers, e.g. NORMAL_GROUP, TEMPLATE_LOADED and ORACLE_BACKUP_JOB are all 1, so a
     * value only means something next to the group it came from.
     */
    final static int NO_GROUP = 0;
    final static int NORMAL_GROUP = 1;
    final static int USERS_GROUP = 2;

    /**
     * The two column counts give a short text width of 30 and a long one of 52.
     */
    final static int MULTILINE_WIDTH = 400;
    final static int SHORT_LINE_COLUMNS = 30;
    final static int LONG_LINE_COLUMNS = 52;

    // use the following keys to access the Agent instance for an Oracle Job
    final static String JOB_TYPE_KEY = "job_type";
    final static String OBJECT_TYPE_KEY = "obj_type";
    final static String TEMPLATE_ID1_KEY = "template_id1";
    final static String TEMPLATE_ID2_KEY = "template_id2";
    final static String SYS_LOGIN_KEY = "oper_sys_login";
    final static String SYS_PASSWORD_KEY = "oper_sys_passwd";

    // Oracle Agent constants
    final static int TEMPLATE_LOADED = 1;

    /**
     * Job type codes run from 1 to 4 with no gap, so a range test from ORACLE_BACKUP_JOB to
     * ORACLE_XML_IMPORT_JOB covers every job type defined here.
     */
    final static int ORACLE_BACKUP_JOB = 1;
    final static int ORACLE_RESTORE_JOB = 2;
    final static int ORACLE_XML_EXPORT_JOB = 3;
    final static int ORACLE_XML_IMPORT_JOB = 4;

    // Oracle Agent constant keys
    final static String VERSION_KEY = "version";
    final static String API_VERSION_KEY = "apiversion";
    final static String ORACLE_SID_KEY = "oracle_sid";
    final static String ORACLE_HOME_KEY = "oracle_home";
    final static String ORACLE_VERSION_KEY = "oracle_version";
    final static String ORA_PFILE_KEY = "ora_pfile";

    final static String DATAFILE_KEY = "datafile";
    final static String TABLESPACE_KEY = "tablespace";

    /**
     * The export logon dialog writes "0" under this key each time it stores a username and
     * password on an agent.
     */
    final static String OS_AUTHENTICATED_KEY = "OS_authenticated";

    // Oracle Job constant keys
    final static String TARGET_DB_USERNAME_KEY = "targetdb_login";
    final static String TARGET_DB_PASSWORD_KEY = "targetdb_passwd";
    /**
     * The export logon dialog clears this key and sets it again only for a non-blank service name,
     * so an absent key means none was entered.
     */
    final static String TARGET_DB_TNSNAME_KEY = "targetdb_tnsname";

    final static String RECOVERY_USERNAME_KEY = "recovery_login";
    final static String RECOVERY_PASSWORD_KEY = "recovery_passwd";
    final static String RECOVERY_TNSNAME_KEY = "recovery_tnsname";

    final static String BACKUP_ARCHLOGS_KEY = "backup_archlogs";
    final static String RANGE_FROM_KEY = "range_from";
    final static String RANGE_UNTIL_KEY = "range_until";
    final static String AUTO_ARCH_DELETE_KEY = "auto_archdelete";

    final static String BFS_FORMAT_KEY = "bfs_format";
    final static String BK_SET_ID_KEY = "bk_set_id";
    final static String OFFLINE_BEFORE_BACKUP_KEY = "offline_before_backup";
    final static String ONLINE_AFTER_BACKUP_KEY = "online_after_backup";
    final static String BK_METHOD_KEY = "bk_method";

    final static String CLASS_NAME_KEY = "classname";
    final static String SCHEDULE_KEY = "schedule";
    final static String CLIENT_KEY = "client";
    final static String SERVER_KEY = "server";
    final static String MAX_READ_RATE_KEY = "max_rrate";
    final static String MAX_BFS_SIZE_KEY = "max_bfssize";
    final static String MAX_OPEN_FILES_KEY = "max_openfiles";
    final static String MAX_FILES_PER_SET_KEY = "max_filesperset";
    final static String MAX_BK_SET_SIZE_KEY = "max_bksetsz";
    final static String MAX_ARCH_BK_SET_SIZE_KEY = "max_archbksetsz";
    final static String NUM_CHANNEL_KEY = "num_channels";
    final static String PC_FILES_SYSTEMS_KEY = "pc_filesystems";
    final static String PC_STREAMS_KEY = "pc_streams";

    final static String TEMPLATE_NAME_KEY = "template_name";
    final static String TEMPLATE_DESCRIPTION_KEY = "template_description";
    final static String SOURCE_TEMPLATE_NAME_KEY = "source_template_name";
    final static String BACKUP_USERNAME_KEY = "run_as_user";
    final static String RMAN_DEFAULTS_KEY = "rman_defaults";

    final static String OTA_RUN_KEY = "ota_run";

    final static String DO_RESTORE_KEY = "restore";
    final static String OMIT_ROF_RESTORE_KEY = "restore_omit_readonly";
    final static String NBR_STREAMS_KEY = "nbr_streams";
    final static String DO_RECOVER_KEY = "recover";
    final static String OMIT_ROF_RECOVER_KEY = "recover_omit_readonly";
    final static String SUPPRESS_REDO_KEY = "incr_only";
    final static String DELETE_LOGS_KEY = "delete_alogs";

    final static String RESTORE_MOST_RECENT = "restore_most_recent";
    final static String RESTORE_LIMITED_BY = "restore_limited_by";
    /**
     * The strings "100", "101" and "102" are the same for the restore limits here and the recover
     * limits below, so a value alone cannot tell a restore limit from a recover limit; that has to
     * come from the key it is stored under.
     */
    final static String USE_BS_DATE_LIMIT = "100";
    final static String BS_DATE_LIMIT = "restore_datetime";
    final static String USE_BS_SCN_LIMIT = "101";
    final static String BS_SCN_LIMIT = "restore_scn";
    final static String USE_BS_LSN_LIMIT = "102";
    final static String BS_LSN_LIMIT = "restore_lsn";
    final static String BS_LSN_THREAD_LIMIT = "restore_thread";

    final static String RECOVER_LAST_COMMIT = "recover_last_commit";
    final static String RECOVER_LIMITED_BY = "recover_limited_by";
    final static String USE_PIT_DATE_LIMIT = "100";
    final static String PIT_DATE_LIMIT = "recover_datetime";
    final static String USE_PIT_SCN_LIMIT = "101";
    final static String PIT_SCN_LIMIT = "recover_scn";
    final static String USE_PIT_LSN_LIMIT = "102";
    final static String PIT_LSN_LIMIT = "recover_lsn";
    final static String PIT_LSN_THREAD_LIMIT = "recover_thread";

    final static String OFFLINE_BEFORE_RESTORE_KEY = "shutdown";
    final static String ONLINE_AFTER_RESTORE_KEY = "startup";
    final static String RESET_LOGS_KEY = "reset_logs";

    // keys for exporting and importing data
    final static String ORAEXP_CONSISTENT = "bporaexp_consistent";
    final static String ORAEXP_LOG = "bporaexp_log";
    final static String ORAEXP_NAME = "bporaexp_name";
    final static String ORAEXP_QUERY = "bporaexp_query";
    final static String ORAEXP_ROW_BUFFER = "bporaexp_row_buffer";
    final static String ORAEXP_KEYWORD = "bporaexp_keyword";
    final static String ORAEXP_SERVER = "bporaexp_nb_ora_serv";
    final static String ORAEXP_CLIENT = "bporaexp_nb_ora_client";
    final static String ORAEXP_POLICY = "bporaexp_nb_ora_policy";
    final static String ORAEXP_SCHEDULE = "bporaexp_nb_ora_sched";

    final static String ORAIMP_BFILE_DIR = "bporaimp_bfile_directory";
    final static String ORAIMP_COMMIT = "bporaimp_commit";
    final static String ORAIMP_IGNORE_ROWS = "bporaimp_ignore_rows";
    final static String ORAIMP_LOG = "bporaimp_log";
    final static String ORAIMP_NAME = "bporaimp_name";
    final static String ORAIMP_ROW_BUFFER = "bporaimp_row_buffer";
    final static String ORAIMP_ARCHIVE_FROM = "bporaimp_archive_date_from";
    final static String ORAIMP_ARCHIVE_TO = "bporaimp_archive_date_to";
    final static String ORAIMP_KEYWORD = "bporaimp_keyword";
    final static String ORAIMP_SERVER = "bporaimp_nb_ora_serv";
    final static String ORAIMP_CLIENT = "bporaimp_nb_ora_client";
    final static String ORAIMP_SCHEMA_ONLY = "bporaimp_restore_schema_only";
    final static String ORAIMP_TO_DIRECTORY =
                                        "bporaimp_restore_to_directory";

    final static String ORACLE_SEP = ":";
    /**
     * Ends in a space, so a condition appended to it stays a separate word: "where " + "x > 1"
     * gives "where x > 1".
     */
    final static String ORACLE_QUERY_PREFIX_STRING = "where ";

    // The final decimal_input_long_values for browsing and dbfetch for Oracle Agent
    final static long ORACLE_DATAFILES_DATA = 110001;
    final static long ORACLE_TABLESPACES_DATA = 110002;
    final static long ORACLE_ARCHIVED_LOGS_DATA = 110003;

    // The final decimal_input_long_values used for parse queries for the Oracle Agent
    final static long ORACLE_SIDS = 10110001;
    /**
     * Similar names do not mean similar values: ORACLE_TABLESPACES_DATA above is 110002, while
     * ORACLE_TABLESPACE_DATA here is 10110002.
     */
    final static long ORACLE_TABLESPACE_DATA = 10110002;
    final static long ORACLE_DATAFILES = 10110003;
    final static long ORACLE_TABLESPACES = 10110004;
    final static long ORACLE_ARCHIVED_LOGS = 10110005;
    final static long ORACLE_USERS = 10110006;
    final static long ORACLE_USERS_DATA = 10110007;

    /**
         * PAGE NAMES
         */

    // BACKUP AND RESTORE WIZARDS
    public final static int INTRO_PAGE = 0;
    public final static int LOGON_PAGE = 1;
    public final static int CATALOG_LOGON_PAGE = 2;
    public final static int REDO_LOGS_PAGE = 3;
    public final static int TEMPLATE_SELECTION_PAGE = 4;
    public final static int BACKUP_OPTIONS_PAGE = 5;
    public final static int RECOVERY_OPTIONS_PAGE = 3;
    public final static int BACKUP_DB_STATE_PAGE = 6;
    public final static int POINT_IN_TIME_RESTORE_PAGE = 5;
    public final static int POINT_IN_TIME_RECOVER_PAGE = 6;
    public final static int RESTORE_DB_STATE_PAGE = 7;
    public final static int CONFIG_VARS_PAGE = 7;
    public final static int RESTORE_LAST_PAGE = 8;
    public final static int BACKUP_LIMITS_PAGE = 8;
    public final static int BACKUP_LAST_PAGE = 9;

    // ORACLE ARCHIVE WIZARD
    public final static int ORAARC_BACKUP_OPTIONS1_PAGE = 5;
    public final static int ORAARC_BACKUP_OPTIONS2_PAGE = 6;
    public final static int ORAARC_BACKUP_LAST_PAGE = 7;

    public final static int ORAARC_RESTORE_OPTIONS1_PAGE = 2;
    public final static int ORAARC_RESTORE_OPTIONS2_PAGE = 3;
    public final static int ORAARC_RESTORE_LAST_PAGE = 4;
}
