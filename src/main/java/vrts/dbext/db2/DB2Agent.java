package vrts.dbext.db2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.OVConfigurationDialog;

/**
 * Provides value-added services via database-server. The DB2 objects of a tree path are listed
 * by "db2browse <path>", one row a line with its fields separated by '|'; the templates are
 * listed, loaded, saved, summarized, run, deleted and renamed by "db2template <operation>
 * <name> ...". A template travels as entries KEY="value": its selection (the tree's dataList or
 * the selection of the template loaded), its values (the settings a template holds) and the
 * user values (what the user typed in this session).
 */
public class DB2Agent implements DB2Constants
{
    private static final String SELECTION_KEYS[] = { DB_INSTANCE_KEY, DB_HOME_KEY, DB_VERSION_KEY, DB_NAME_KEY,
        PARTITION_KEY, TABLESPACE_FOLDER_KEY, TABLESPACE_KEY, ARCHIVE_LOG_FOLDER_KEY, ARCHIVE_LOG_KEY };

    private UIArgumentSupplier uiArgSupplier_;
    private String username_;
    private boolean browsingForRestore_ = false;
    private boolean editMode_ = false;
    private Hashtable values_ = new Hashtable();
    private Hashtable userValues_ = new Hashtable();
    private Vector loadedSelection_ = new Vector();

    public DB2Agent(UIArgumentSupplier uiArgSupplier, OVConfigurationDialog ovcd, String username, String password)
    {
        uiArgSupplier_ = uiArgSupplier;
        username_ = username;
    }

    public static ServerRequestPacket getInstances(UIArgumentSupplier uiArgSupplier, String path)
    {
        return browse(uiArgSupplier, path, false);
    }

    public static ServerRequestPacket getDatabases(UIArgumentSupplier uiArgSupplier, String path)
    {
        return browse(uiArgSupplier, path, false);
    }

    public static ServerRequestPacket getPartitions(UIArgumentSupplier uiArgSupplier, String path)
    {
        return browse(uiArgSupplier, path, false);
    }

    public ServerRequestPacket getPartitionData(UIArgumentSupplier uiArgSupplier, String path)
    {
        return browse(uiArgSupplier, path, browsingForRestore_);
    }

    public ServerRequestPacket getTablespaces(String path)
    {
        return browse(uiArgSupplier_, path, browsingForRestore_);
    }

    public ServerRequestPacket getContainers(String path)
    {
        return browse(uiArgSupplier_, path, browsingForRestore_);
    }

    /**
     * For a restore, only the logs that were backed up.
     */
    public ServerRequestPacket getArchiveLogs(String path)
    {
        return browse(uiArgSupplier_, path, browsingForRestore_);
    }

    /**
     * The row of a line "name|home"; null for a line of another kind.
     */
    public static Instance createInstance(String line)
    {
        try {
            String f[] = fields(line, 2);
            return new Instance(f[0], f[1]);
        }
        catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * "name|release|entry type|catalog partition"
     */
    public static Database createDatabase(String line)
    {
        try {
            String f[] = fields(line, 4);
            return new Database(f[0], f[1], f[2], Integer.valueOf(f[3]));
        }
        catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * "number|consistent|backup pending|restore pending|rollforward pending|archive logging|
     * incremental enabled"
     */
    public static Partition createPartition(String line)
    {
        try {
            String f[] = fields(line, 7);
            return new Partition(Integer.valueOf(f[0]), f[1], f[2], f[3], f[4], f[5], f[6]);
        }
        catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * "name|object type in hex", the folders of a partition
     */
    public static PartitionData createPartitionData(String line)
    {
        try {
            String f[] = fields(line, 2);
            return new PartitionData(f[0], Long.parseLong(f[1], 16));
        }
        catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * "name|id|managed by|contents|size in KB|status"
     */
    public static Tablespace createTablespace(String line)
    {
        try {
            String f[] = fields(line, 6);
            return new Tablespace(f[0], Long.parseLong(f[1]), f[2], f[3], Long.parseLong(f[4]), f[5]);
        }
        catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * "name|type in hex|type|location|size|status"
     */
    public static Container createContainer(String line)
    {
        try {
            String f[] = fields(line, 6);
            return new Container(f[0], Long.parseLong(f[1], 16), f[2], f[3], Long.parseLong(f[4]), f[5]);
        }
        catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * "location|modified (seconds since 1970)|size"
     */
    public static ArchiveLog createArchiveLog(String line)
    {
        try {
            String f[] = fields(line, 3);
            return new ArchiveLog(f[0], Long.parseLong(f[1]), Long.parseLong(f[2]));
        }
        catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The password travels with each request's login; only the user is kept.
     */
    public void setUsernamePassword(String username, String password)
    {
        username_ = username;
    }

    /**
     * The user the templates are saved for: the one set here, else the one logged on.
     */
    public String getLoginUserName()
    {
        if (!Util.isBlank(username_))
            return username_;
        return uiArgSupplier_.getServerRequest().getUser();
    }

    public String getServerName()
    {
        return uiArgSupplier_.getServerName();
    }

    public void setBrowsingForRestore(boolean browsingForRestore)
    {
        browsingForRestore_ = browsingForRestore;
    }

    public void setEditMode(boolean editMode)
    {
        editMode_ = editMode;
    }

    public boolean isEditMode()
    {
        return editMode_;
    }

    /**
     * Forgets the template loaded; all also forgets what the user typed.
     */
    public void clearHashtables(boolean all)
    {
        values_.clear();
        loadedSelection_.removeAllElements();
        if (all)
            userValues_.clear();
    }

    public void setValue(String key, String value)
    {
        values_.put(key, value);
    }

    public String getValue(String key)
    {
        return (String)values_.get(key);
    }

    public void clearValue(String key)
    {
        values_.remove(key);
    }

    public void setUserValue(String key, String value)
    {
        userValues_.put(key, value);
    }

    public String getUserValue(String key)
    {
        return (String)userValues_.get(key);
    }

    public void clearUserValue(String key)
    {
        userValues_.remove(key);
    }

    /**
     * Three lines a template: name, type, description.
     */
    public ServerRequestPacket getTemplateList()
    {
        return send(uiArgSupplier_, "db2template list");
    }

    /**
     * Loads the template's values and selection; "" loads the default values.
     */
    public ServerRequestPacket loadTemplate(String name)
    {
        ServerRequestPacket srp = send(uiArgSupplier_, "db2template load " + quote(name));
        if (srp.statusCode == 0) {
            values_.clear();
            loadedSelection_.removeAllElements();
            for (int i = 0; i < srp.dataFromServer.length; i++) {
                String line = srp.dataFromServer[i];
                int eq = line.indexOf('=');
                if (eq <= 0)
                    continue;
                String key = line.substring(0, eq);
                if (isSelectionKey(key))
                    loadedSelection_.addElement(key + "=" + quote(line.substring(eq + 1)));
                else
                    values_.put(key, line.substring(eq + 1));
            }
        }
        return srp;
    }

    public ServerRequestPacket saveTemplate(Template template)
    {
        return saveTemplate(template, false);
    }

    /**
     * Status FILE_EXISTS_STATUS when the name is taken and overwrite is false; its message then
     * asks whether to overwrite.
     */
    public ServerRequestPacket saveTemplate(Template template, boolean overwrite)
    {
        ServerRequestPacket srp = send(uiArgSupplier_, "db2template save " + quote(template.template_name)
                                       + (overwrite ? " -overwrite" : "") + " -descriptor "
                                       + quote(Util.nullToEmptyString(template.template_descriptor))
                                       + entries(template, false));
        if (srp.statusCode == FILE_EXISTS_STATUS)
            srp.errorMessage = Util.format(LocalizedConstants.TEMPLATE_EXISTS_FMT, template.template_name);
        return srp;
    }

    public ServerRequestPacket summarizeTemplate(String name)
    {
        return send(uiArgSupplier_, "db2template summary " + quote(name));
    }

    /**
     * The summary of a template not saved yet.
     */
    public ServerRequestPacket createTemplateSummary(Template template)
    {
        return send(uiArgSupplier_, "db2template summary \"\"" + entries(template, false));
    }

    /**
     * Starts the job of a saved template with the database logon the user typed.
     */
    public ServerRequestPacket runTemplate(String name)
    {
        StringBuffer sb = new StringBuffer("db2template run " + quote(name));
        appendEntries(sb, userValues_, null);
        return send(uiArgSupplier_, sb.toString());
    }

    public ServerRequestPacket runTemplate(Template template)
    {
        String name = template.save_template ? template.template_name : "";
        return send(uiArgSupplier_, "db2template run " + quote(name) + entries(template, true));
    }

    public ServerRequestPacket deleteTemplate(String name)
    {
        return send(uiArgSupplier_, "db2template delete " + quote(name));
    }

    public ServerRequestPacket renameTemplate(String oldName, String newName)
    {
        return send(uiArgSupplier_, "db2template rename " + quote(oldName) + " " + quote(newName));
    }

    /**
     * The template's type, owner, selection, values and user values; the password only for a
     * run.
     */
    private String entries(Template template, boolean logon)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(" " + TEMPLATE_TYPE_KEY + "=" + (template.doingBackup ? DB2_BACKUP_JOB : DB2_RESTORE_JOB));
        if (template.backup_username != null)
            sb.append(" " + TEMPLATE_OWNER_KEY + "=" + quote(template.backup_username));
        Vector selection = template.dataList != null && template.dataList.size() > 0 ? template.dataList : loadedSelection_;
        for (int i = 0; i < selection.size(); i++)
            sb.append(" " + selection.elementAt(i));
        appendEntries(sb, values_, null);
        appendEntries(sb, userValues_, logon ? null : TARGETDB_PASSWORD_KEY);
        return sb.toString();
    }

    private static void appendEntries(StringBuffer sb, Hashtable table, String skipKey)
    {
        for (Enumeration e = table.keys(); e.hasMoreElements(); ) {
            String key = (String)e.nextElement();
            if (!key.equals(skipKey))
                sb.append(" " + key + "=" + quote((String)table.get(key)));
        }
    }

    private static boolean isSelectionKey(String key)
    {
        for (int i = 0; i < SELECTION_KEYS.length; i++)
            if (SELECTION_KEYS[i].equals(key))
                return true;
        return false;
    }

    private static ServerRequestPacket browse(UIArgumentSupplier uiArgSupplier, String path, boolean forRestore)
    {
        return send(uiArgSupplier, "db2browse " + (forRestore ? "-restore " : "") + quote(path));
    }

    /**
     * A request that cannot reach the server gives a failed packet with the reason.
     */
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

    private static String[] fields(String line, int count)
    {
        String f[] = line.split("\\|", -1);
        if (f.length != count)
            throw new IllegalArgumentException(line);
        return f;
    }

    private static String quote(String s)
    {
        return "\"" + s.replaceAll("\"", "\"\"") + "\"";
    }
}
