package vrts.dbext;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.client.JBP.OVConfigurationDialog;

/**
 * Sends the Oracle requests of the browse tree, the wizards and the template administration to
 * the server, and makes rows of the lines it answers. It holds what a template is made of: the
 * "values" that a template load or the default configuration gives, the "user values" typed into
 * the wizard pages and logon dialogs (these win when a template is saved, summarized or run),
 * and the selection of a loaded template.
 */
public class OracleAgent implements OracleConstants
{
    /**
     * The keys of the selection lines (key="value") that the tree hands to a template.
     */
    private static final String[] SELECTION_KEYS = { ORACLE_SID_KEY, ORACLE_HOME_KEY, ORACLE_VERSION_KEY,
                                                     OBJECT_TYPE_KEY, DATAFILE_KEY, TABLESPACE_KEY,
                                                     "user", "user_object" };

    private UIArgumentSupplier uiArgSupplier_;
    private String username_;
    private String password_;
    private Hashtable values_ = new Hashtable();
    private Hashtable userValues_ = new Hashtable();
    private Hashtable clearedValues_ = new Hashtable();
    private Vector selection_ = new Vector();
    private boolean editMode_ = false;
    private boolean browsingForRestore_ = false;
    private boolean useRangeOfLogs_ = false;
    private long fromDate_ = 0;
    private long untilDate_ = 0;
    private String oraInitFile_ = "";

    public OracleAgent(UIArgumentSupplier uiArgSupplier, OVConfigurationDialog ovcd, String username, String password)
    {
        uiArgSupplier_ = uiArgSupplier;
        username_ = username;
        password_ = password;
    }

    /**
     * The instances of the client, one line each: name, home, version, parameter file.
     */
    public static ServerRequestPacket getSIDs(UIArgumentSupplier uiArgSupplier, String path)
    {
        return send(uiArgSupplier, "oracle_sids " + quote(uiArgSupplier.getServerName()));
    }

    public static OracleSID createSID(String line)
    {
        String[] f = split(line, 4);
        return f == null ? null : new OracleSID(f[0], f[1], f[2], f[3]);
    }

    public String getServerName()
    {
        return uiArgSupplier_.getServerName();
    }

    /**
     * The user that scheduled jobs of a template run as: the user logged on to the server.
     */
    public String getLoginUserName()
    {
        return uiArgSupplier_.getServerRequest().getUser();
    }

    public void setUsernamePassword(String username, String password)
    {
        username_ = username;
        password_ = password;
    }

    public void setBrowsingForRestore(boolean browsingForRestore)
    {
        browsingForRestore_ = browsingForRestore;
    }

    public void setUseRangeOfLogs(boolean useRangeOfLogs)
    {
        useRangeOfLogs_ = useRangeOfLogs;
    }

    public boolean getUseRangeLogs()
    {
        return useRangeOfLogs_;
    }

    /**
     * @param fromDate  seconds since 1970
     */
    public void setFromDate(long fromDate)
    {
        fromDate_ = fromDate;
    }

    public long getFromDate()
    {
        return fromDate_;
    }

    public void setUntilDate(long untilDate)
    {
        untilDate_ = untilDate;
    }

    public long getUntilDate()
    {
        return untilDate_;
    }

    public void setORAInitFile(String oraInitFile)
    {
        oraInitFile_ = oraInitFile;
    }

    public String getORAInitFile()
    {
        return oraInitFile_;
    }

    public void setEditMode(boolean editMode)
    {
        editMode_ = editMode;
    }

    public boolean isEditMode()
    {
        return editMode_;
    }

    // browsing: the containers of an instance and their rows, with the database login

    public ServerRequestPacket getSIDData(String path)
    {
        return browse(ORACLE_SIDS, path);
    }

    public ServerRequestPacket getTablespaces(String path)
    {
        return browse(ORACLE_TABLESPACES, path);
    }

    public ServerRequestPacket getTablespaceData(String path)
    {
        return browse(ORACLE_TABLESPACE_DATA, path);
    }

    public ServerRequestPacket getDatafiles(String path)
    {
        return browse(ORACLE_DATAFILES, path);
    }

    public ServerRequestPacket getArchiveLogs(String path)
    {
        return browse(ORACLE_ARCHIVED_LOGS, path);
    }

    public ServerRequestPacket getUsers(String path)
    {
        return browse(ORACLE_USERS, path);
    }

    public ServerRequestPacket getUserData(String path)
    {
        return browse(ORACLE_USERS_DATA, path);
    }

    /**
     * A line "type name" names a container of an instance.
     */
    public OracleSIDData createSIDData(String line)
    {
        String[] f = split(line, 2);
        try {
            return f == null ? null : new OracleSIDData(f[1], Long.parseLong(f[0]));
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A line "name size status".
     */
    public OracleTablespace createTablespace(String line)
    {
        String[] f = split(line, 3);
        try {
            return f == null ? null : new OracleTablespace(f[0], Long.valueOf(f[1]), f[2]);
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A line "file size status".
     */
    public OracleTablespaceData createTablespaceData(String line)
    {
        String[] f = split(line, 3);
        try {
            return f == null ? null : new OracleTablespaceData(f[0], Long.valueOf(f[1]), f[2]);
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A line "file tablespace size status".
     */
    public OracleDatafile createDatafileData(String line)
    {
        String[] f = split(line, 4);
        try {
            return f == null ? null : new OracleDatafile(f[0], Long.valueOf(f[2]), f[1], f[3]);
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A line "name from until size", the times in seconds since 1970.
     */
    public OracleArchiveLog createArchiveLogData(String line)
    {
        String[] f = split(line, 4);
        try {
            return f == null ? null : new OracleArchiveLog(f[0], Long.valueOf(f[1]), Long.valueOf(f[2]), f[3]);
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    public OracleUser createUser(String line)
    {
        String[] f = split(line, 1);
        return f == null ? null : new OracleUser(f[0]);
    }

    /**
     * A line "object type tablespace status".
     */
    public OracleUserData createUserData(String line)
    {
        String[] f = split(line, 4);
        return f == null ? null : new OracleUserData(f[0], f[1], f[2], f[3]);
    }

    // the template's values

    /**
     * @return "" when the value is not set
     */
    public String getValue(String key)
    {
        String value = (String)values_.get(key);
        return value == null ? "" : value;
    }

    public void setValue(String key, String value)
    {
        values_.put(key, value);
    }

    public void clearValue(String key)
    {
        values_.remove(key);
    }

    /**
     * @return null when the value is not set
     */
    public String getUserValue(String key)
    {
        return (String)userValues_.get(key);
    }

    public void setUserValue(String key, String value)
    {
        userValues_.put(key, value);
        clearedValues_.remove(key);
    }

    /**
     * The key stays out of the template, whatever a loaded template holds, until it is set again.
     */
    public void clearUserValue(String key)
    {
        userValues_.remove(key);
        clearedValues_.put(key, key);
    }

    /**
     * Forgets the values and the selection of a loaded template.
     *
     * @param clearUserValues  forget the user values too
     */
    public void clearHashtables(boolean clearUserValues)
    {
        values_.clear();
        selection_.removeAllElements();
        if (clearUserValues) {
            userValues_.clear();
            clearedValues_.clear();
        }
    }

    // templates: lists of name, type and description

    /**
     * The templates the administration dialog runs and edits: backups and exports.
     */
    public ServerRequestPacket getTemplateList()
    {
        return send(uiArgSupplier_, "oracle_template list " + ORACLE_BACKUP_JOB + " " + ORACLE_XML_EXPORT_JOB);
    }

    public ServerRequestPacket getBackupTemplateList()
    {
        return send(uiArgSupplier_, "oracle_template list " + ORACLE_BACKUP_JOB);
    }

    public ServerRequestPacket getExportTemplateList()
    {
        return send(uiArgSupplier_, "oracle_template list " + ORACLE_XML_EXPORT_JOB);
    }

    /**
     * Loads a stored template, or with the name "" the default configuration of a backup or
     * an export, into the values.
     */
    public ServerRequestPacket loadTemplate(String name, boolean export)
    {
        ServerRequestPacket srp = send(uiArgSupplier_, "oracle_template load " + quote(name)
                                       + " " + (export ? ORACLE_XML_EXPORT_JOB : ORACLE_BACKUP_JOB));
        if (srp.statusCode == 0) {
            for (int i = 0; i < srp.dataFromServer.length; i++) {
                String line = srp.dataFromServer[i];
                int eq = line.indexOf('=');
                if (eq <= 0)
                    continue;
                String key = line.substring(0, eq);
                if (isSelectionKey(key))
                    selection_.addElement(key + "=\"" + line.substring(eq + 1) + "\"");
                else
                    values_.put(key, line.substring(eq + 1));
            }
        }
        return srp;
    }

    /**
     * The summary of a stored template, one line each.
     */
    public ServerRequestPacket summarizeTemplate(String name, boolean export)
    {
        return send(uiArgSupplier_, "oracle_template summary " + quote(name));
    }

    /**
     * The summary of the template a wizard fills.
     */
    public ServerRequestPacket createTemplateSummary(OracleRMANTemplate template)
    {
        return send(uiArgSupplier_, "oracle_template summary \"\"" + getTemplateArguments(template));
    }

    public ServerRequestPacket saveTemplate(OracleRMANTemplate template)
    {
        return send(uiArgSupplier_, "oracle_template save " + quote(template.template_name)
                    + getTemplateArguments(template));
    }

    /**
     * Starts the job of the template a wizard filled; the server answers the job's id.
     */
    public ServerRequestPacket runTemplate(OracleRMANTemplate template)
    {
        return send(uiArgSupplier_, "oracle_template run \"\"" + getTemplateArguments(template));
    }

    /**
     * Starts the job of a stored template with the logon given in the user values.
     */
    public ServerRequestPacket runTemplate(String name, boolean export)
    {
        return send(uiArgSupplier_, "oracle_template run " + quote(name) + getArguments(userValues_));
    }

    public ServerRequestPacket deleteTemplate(String name)
    {
        return send(uiArgSupplier_, "oracle_template delete " + quote(name));
    }

    public ServerRequestPacket renameTemplate(String oldName, String newName)
    {
        return send(uiArgSupplier_, "oracle_template rename " + quote(oldName) + " " + quote(newName));
    }

    private ServerRequestPacket browse(long query, String path)
    {
        return send(uiArgSupplier_, "oracle_browse " + quote(getServerName()) + " " + query + " " + quote(path)
                    + " " + quote(username_) + " " + quote(password_) + (browsingForRestore_ ? " -restore" : ""));
    }

    /**
     * The template as arguments key="value": the values, the user values over them, less the
     * cleared ones, the template's own fields and its selection (or the loaded template's
     * selection when the wizard has none).
     */
    private String getTemplateArguments(OracleRMANTemplate template)
    {
        Hashtable all = new Hashtable(values_);
        all.putAll(userValues_);
        all.keySet().removeAll(clearedValues_.keySet());
        boolean restore = template instanceof OracleRMANRestoreTemplate;
        int type = template.doingArchiver ? (restore ? ORACLE_XML_IMPORT_JOB : ORACLE_XML_EXPORT_JOB)
                                          : (restore ? ORACLE_RESTORE_JOB : ORACLE_BACKUP_JOB);
        all.put(JOB_TYPE_KEY, String.valueOf(type));
        if (template.template_name != null)
            all.put(TEMPLATE_NAME_KEY, template.template_name);
        if (template.template_descriptor != null)
            all.put(TEMPLATE_DESCRIPTION_KEY, template.template_descriptor);
        if (template.backup_username != null)
            all.put(BACKUP_USERNAME_KEY, template.backup_username);
        if (useRangeOfLogs_ && !all.containsKey(RANGE_FROM_KEY)) {
            all.put(RANGE_FROM_KEY, String.valueOf(fromDate_));
            all.put(RANGE_UNTIL_KEY, String.valueOf(untilDate_));
        }
        StringBuffer sb = new StringBuffer(getArguments(all));
        Vector selection = template.dataList != null ? template.dataList : selection_;
        for (int i = 0; i < selection.size(); i++)
            sb.append(' ').append(selection.elementAt(i));
        return sb.toString();
    }

    private static String getArguments(Hashtable values)
    {
        StringBuffer sb = new StringBuffer();
        for (Enumeration e = values.keys(); e.hasMoreElements();) {
            String key = (String)e.nextElement();
            sb.append(' ').append(key).append('=').append(quote((String)values.get(key)));
        }
        return sb.toString();
    }

    private static boolean isSelectionKey(String key)
    {
        for (int i = 0; i < SELECTION_KEYS.length; i++)
            if (SELECTION_KEYS[i].equals(key))
                return true;
        return false;
    }

    private static ServerRequestPacket send(UIArgumentSupplier uiArgSupplier, String commandLine)
    {
        try {
            return uiArgSupplier.getServerRequest().execCommand(commandLine, true);
        }
        catch (ServerException e) {
            ServerRequestPacket srp = new ServerRequestPacket();
            srp.statusCode = -1;
            srp.errorMessage = e.getMessage();
            return srp;
        }
    }

    private static String quote(String s)
    {
        return "\"" + (s == null ? "" : s).replaceAll("\"", "\"\"") + "\"";
    }

    /**
     * The words of a line; the last of the n fields takes the rest of the line. Null when the
     * line has fewer words.
     */
    static String[] split(String line, int n)
    {
        StringTokenizer st = new StringTokenizer(line);
        String[] fields = new String[n];
        for (int i = 0; i < n; i++) {
            if (!st.hasMoreTokens())
                return null;
            fields[i] = i < n - 1 ? st.nextToken() : st.nextToken("").trim();
        }
        return fields;
    }
}
