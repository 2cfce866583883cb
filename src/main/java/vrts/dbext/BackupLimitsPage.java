/*
 * Runs the RMAN backup limits page of the wizard. The user either keeps the defaults or enters I/O
 * and backup-set limits, and in both modes sets a parallel stream count; these travel to and from
 * the template's OracleAgent as named values. initialize loads agent values into held int fields
 * on first show or after a template load. It then clicks a radio button, so actionPerformed either
 * enables the spinners and copies the held values into them, or blanks them. saveData copies
 * spinner contents back into the held fields when leaving the page, and getNextArgument clears the
 * limit keys on the agent before writing the current choice. The archived-log set size is also
 * kept on the arg supplier, where a dirty flag and a -1 value decide when it is reread from the
 * agent.
 */
package vrts.dbext;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HelpTopicInfo;

/**
 * Acts as the ActionListener for both radio buttons and as a TemplateLoadListener. The widget
 * fields stay null until the constructor builds InternalBackupLimitsPage, which creates them and
 * assigns them here.
 */
class BackupLimitsPage extends OracleWizardPanel implements LocalizedConstants, OracleConstants, TemplateLoadListener, ActionListener {
    /**
     * Both radio buttons share this group, so at most one of default or specified limits is
     * selected at a time; useDefaults follows whichever one actionPerformed last handled.
     */
    ButtonGroup bg = null;
    JRadioButton defaultLimitsRB = null;
    JRadioButton specifyLimitsRB = null;
    CommonLabel ioReadRateLB = null;
    CommonLabel ioBkpPieceLB = null;
    CommonLabel ioNbrOpenFilesLB = null;
    CommonLabel nbrFilesPerBSLB = null;
    CommonLabel sizeOfBSLB = null;
    /**
     * The five limit spinners from here on are blanked and disabled together when defaults are
     * chosen, and filled from the held int fields when limits are specified.
     */
    DatabaseNumberSpinner readRateNS = null;
    DatabaseNumberSpinner backupPieceNS = null;
    DatabaseNumberSpinner nbrOpenFilesNS = null;
    DatabaseNumberSpinner nbrFilesPerBackupSetNS = null;
    DatabaseNumberSpinner sizeOfBSNS = null;
    /**
     * actionPerformed never touches this spinner, so the stream count stays editable in both modes
     * and getNextArgument always writes it to num_channels.
     */
    DatabaseNumberSpinner nbrParallelStreamsNS = null;
    CommonLabel parallelStreamsLB;
    CommonLabel archivedLogsLB;
    /**
     * Enabled only when specifying limits and the agent's backup_archlogs user value is non-empty;
     * otherwise it is blanked.
     */
    DatabaseNumberSpinner sizeOfArchLogsNS = null;
    /**
     * Mirrors the radio choice. initialize sets it from rman_defaults before clicking the matching
     * button, and getNextArgument writes it back as 1 or 0.
     */
    boolean useDefaults = true;
    OracleRMANBackupTemplate oracleTemplate = null;
    private static final int NBR_COLUMNS = 7;
    /**
     * Set by templateLoaded so the next initialize rereads every value from the agent, even though
     * the page has already been shown.
     */
    private boolean dirty = false;
    private OracleWizardPanelArgSupplier argSupplier_ = null;
    /**
     * Reset by canShowNext and canGoBack and set again only after initialize's radio click. This
     * keeps that click from triggering saveData(true) over freshly loaded values.
     */
    private boolean initializeCalled = false;
    /**
     * Held copies of the specified limits. They survive while the spinners are blank in default
     * mode, so switching back to specified limits restores the last values. They stay 0 until
     * initialize or saveData fills them.
     */
    private int readRateValue;
    private int backupPieceValue;
    private int nbrOpenFilesValue;
    private int nbrFilesPerBackupSetValue;
    private int sizeOfBSValue;
    private int sizeOfArchLogsValue;

    /**
     * Builds the whole widget tree through InternalBackupLimitsPage, which assigns this page's
     * widget fields and registers this page as the radio listener. Those fields can be used only
     * after the constructor returns.
     */
    public BackupLimitsPage(OracleWizardPanelArgSupplier oracleWizardPanelArgSupplier_) {
        super(8, oracleWizardPanelArgSupplier_, LocalizedConstants.BACKUP_LIMITS_HEADER, LocalizedConstants.BACKUP_LIMITS_SUBHEADER);
        InternalBackupLimitsPage p;
        this.argSupplier_ = oracleWizardPanelArgSupplier_;
        p = new InternalBackupLimitsPage(this);
        p.setBorder(new EmptyBorder(LocalizedConstants.ORACLE_PANEL_GAP));
        this.setBody(p);
    }

    public boolean isBusy() {
        return false;
    }

    public void cleanup() {
        int i = 0;
    }

    /**
     * A fixed successor index that does not depend on the radio choice.
     */
    public int getNextPanel() {
        return 9;
    }

    /**
     * Marks both this page and the supplier's archived-log state dirty, so the next initialize
     * reloads everything from the agent, including max_archbksetsz.
     */
    public void templateLoaded() {
        this.dirty = true;
        this.argSupplier_.setArchLogsDirtyState(true);
    }

    /**
     * Loads values only on first show or after a template load. On other visits the held fields
     * and spinners keep what the user last entered. Either way it ends with doClick, which fires
     * actionPerformed even when that button is already selected, refreshing enabled states and
     * spinner contents.
     */
    public void initialize(Object template) {
        String value = "";
        this.oracleTemplate = (OracleRMANBackupTemplate)template;
        OracleAgent oracleAgent = this.oracleTemplate.agent;
        boolean isEdit = oracleAgent.isEditMode();
        if (this.firstTimeShown || this.dirty) {
            try {
                // Only a value that parses to 1 selects defaults, and any other number selects
                // specified limits. An unparsable value falls back to defaults in the catch;
                // Integer.parseInt also throws on null.
                value = oracleAgent.getValue("rman_defaults");
                this.useDefaults = Integer.parseInt(value) == 1;
            }
            catch (Exception exception) {
                this.useDefaults = true;
            }
            // A missing or non-numeric value keeps the value already held, so the radio buttons
            // are still set below.
            value = oracleAgent.getValue("max_rrate");
            this.readRateValue = parseLimit(value, this.readRateValue);
            value = oracleAgent.getValue("max_bfssize");
            this.backupPieceValue = parseLimit(value, this.backupPieceValue);
            value = oracleAgent.getValue("max_openfiles");
            this.nbrOpenFilesValue = parseLimit(value, this.nbrOpenFilesValue);
            value = oracleAgent.getValue("max_filesperset");
            this.nbrFilesPerBackupSetValue = parseLimit(value, this.nbrFilesPerBackupSetValue);
            value = oracleAgent.getValue("max_bksetsz");
            this.sizeOfBSValue = parseLimit(value, this.sizeOfBSValue);
            // The archived-log size is reread from the agent only when the supplier's dirty flag
            // is set, or in edit mode while the supplier still holds -1. Otherwise the supplier's
            // value wins, so a size stored by saveData is kept across visits.
            if (this.argSupplier_.getArchLogsDirtyState() || isEdit && this.argSupplier_.getArchLogsValue() == -1) {
                value = oracleAgent.getValue("max_archbksetsz");
                this.sizeOfArchLogsValue = parseLimit(value, this.sizeOfArchLogsValue);
                // When not editing, clearing the flag makes later visits take the supplier's
                // value; in edit mode the flag is left as it was.
                if (!isEdit) {
                    this.argSupplier_.setArchLogsDirtyState(false);
                }
                this.argSupplier_.setArchLogsValue(this.sizeOfArchLogsValue);
            } else {
                this.sizeOfArchLogsValue = this.argSupplier_.getArchLogsValue();
            }
            value = oracleAgent.getValue("num_channels");
            // The stream count goes straight into its spinner, using the spinner's current value
            // as fallback, because it has no held field and the radio click does not reset it.
            this.nbrParallelStreamsNS.setValue(parseLimit(value, this.nbrParallelStreamsNS.getValue()));
        }
        // This must come after the held fields are loaded, since actionPerformed copies them into
        // the spinners when specified limits are chosen.
        if (this.useDefaults) {
            this.defaultLimitsRB.doClick();
        } else {
            this.specifyLimitsRB.doClick();
        }
        // Cleared only after the click, so on the first visit firstTimeShown is still true inside
        // actionPerformed and its saveData(true) call is skipped.
        this.dirty = false;
        this.initializeCalled = true;
        this.firstTimeShown = false;
    }

    /**
     * Clears the limit keys first so that choosing defaults leaves no earlier limits on the agent.
     * The limit values are written from the spinners only when specifying. Returns the same
     * template object that initialize received.
     */
    public Object getNextArgument() {
        OracleAgent oracleAgent = this.oracleTemplate.agent;
        BackupLimitsPage.clearBackupLimitsSettings(oracleAgent);
        if (!this.useDefaults) {
            oracleAgent.setValue("max_rrate", String.valueOf(this.readRateNS.getValue()));
            oracleAgent.setValue("max_bfssize", String.valueOf(this.backupPieceNS.getValue()));
            oracleAgent.setValue("max_openfiles", String.valueOf(this.nbrOpenFilesNS.getValue()));
            oracleAgent.setValue("max_filesperset", String.valueOf(this.nbrFilesPerBackupSetNS.getValue()));
            oracleAgent.setValue("max_bksetsz", String.valueOf(this.sizeOfBSNS.getValue()));
            // A blank archived-log spinner, as when backup_archlogs is empty, leaves
            // max_archbksetsz cleared instead of writing a value.
            if (!this.sizeOfArchLogsNS.isBlank()) {
                oracleAgent.setValue("max_archbksetsz", String.valueOf(this.sizeOfArchLogsNS.getValue()));
            }
        }
        int rmanDefaults = this.useDefaults ? 1 : 0;
        oracleAgent.setValue("rman_defaults", String.valueOf(rmanDefaults));
        // Written in both modes, since the stream spinner stays active when defaults are chosen.
        oracleAgent.setValue("num_channels", String.valueOf(this.nbrParallelStreamsNS.getValue()));
        return this.oracleTemplate;
    }

    private void saveData() {
        this.saveData(false);
    }

    /**
     * Example: "64" gives 64, while "abc" or null gives fallback, because Integer.parseInt throws
     * NumberFormatException for both.
     */
    private static int parseLimit(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException exception) {
            return fallback;
        }
    }

    /**
     * Copies spinner contents into the held fields when specified limits are selected, or when
     * force is set by actionPerformed just before it blanks the spinners. The archived-log size is
     * copied and pushed to the supplier only when backup_archlogs is non-empty.
     */
    private void saveData(boolean force) {
        boolean backupArchLogs = false;
        try {
            // If getUserValue throws or returns null, the catch treats it as no archived-log
            // backup, the same as an empty value.
            String archLogs = this.oracleTemplate.agent.getUserValue("backup_archlogs");
            backupArchLogs = archLogs.length() > 0;
        }
        catch (Exception exception) {
            backupArchLogs = false;
        }
        if (this.specifyLimitsRB.isSelected() || force) {
            this.readRateValue = this.readRateNS.getValue();
            this.backupPieceValue = this.backupPieceNS.getValue();
            this.nbrOpenFilesValue = this.nbrOpenFilesNS.getValue();
            this.nbrFilesPerBackupSetValue = this.nbrFilesPerBackupSetNS.getValue();
            this.sizeOfBSValue = this.sizeOfBSNS.getValue();
            if (backupArchLogs) {
                this.sizeOfArchLogsValue = this.sizeOfArchLogsNS.getValue();
            }
        }
        // With specified limits the supplier gets the live spinner value. Otherwise it gets the
        // held value, which in default mode is the last size saved before the spinners were
        // blanked.
        if (backupArchLogs) {
            if (this.specifyLimitsRB.isSelected()) {
                this.argSupplier_.setArchLogsValue(this.sizeOfArchLogsNS.getValue());
            } else {
                this.argSupplier_.setArchLogsValue(this.sizeOfArchLogsValue);
            }
        }
    }

    HelpTopicInfo myHelp = null;

    /**
     * Created on the first request and reused afterwards.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if (this.myHelp == null) {
            this.myHelp = new HelpTopicInfo(10, "IDD_BK10_LIMITS");
        }
        return this.myHelp;
    }

    /**
     * Also clears pc_filesystems and pc_streams, which this page never writes back, so
     * getNextArgument removes them from the agent every time it runs.
     */
    public static void clearBackupLimitsSettings(OracleAgent oracleAgent) {
        oracleAgent.clearValue("max_rrate");
        oracleAgent.clearValue("max_bfssize");
        oracleAgent.clearValue("max_openfiles");
        oracleAgent.clearValue("max_filesperset");
        oracleAgent.clearValue("max_bksetsz");
        oracleAgent.clearValue("max_archbksetsz");
        oracleAgent.clearValue("num_channels");
        oracleAgent.clearValue("pc_filesystems");
        oracleAgent.clearValue("pc_streams");
        oracleAgent.clearValue("rman_defaults");
    }

    /**
     * Leaves the page only if processSpinnersVector returns true. On failure nothing is saved and
     * initializeCalled stays set.
     */
    boolean canShowNext() {
        boolean canShow = this.processSpinnersVector();
        if (canShow) {
            this.saveData();
            this.initializeCalled = false;
        }
        return canShow;
    }

    /**
     * Going back is always allowed and saves whatever the spinners hold, without calling
     * processSpinnersVector.
     */
    boolean canGoBack() {
        this.saveData();
        this.initializeCalled = false;
        return true;
    }

    /**
     * Any event whose source is not specifyLimitsRB is handled as choosing defaults. Each limit
     * label and spinner is enabled exactly when specifying.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        boolean specify = actionEvent.getSource() == this.specifyLimitsRB;
        boolean backupArchLogs = false;
        try {
            String archLogs = this.oracleTemplate.agent.getUserValue("backup_archlogs");
            backupArchLogs = archLogs.length() > 0;
        }
        catch (Exception exception) {
            backupArchLogs = false;
        }
        this.ioReadRateLB.setEnabled(specify);
        this.readRateNS.setEnabled(specify);
        this.readRateNS.setAllowBlank(!specify);
        this.ioBkpPieceLB.setEnabled(specify);
        this.backupPieceNS.setEnabled(specify);
        this.backupPieceNS.setAllowBlank(!specify);
        this.ioNbrOpenFilesLB.setEnabled(specify);
        this.nbrOpenFilesNS.setEnabled(specify);
        this.nbrOpenFilesNS.setAllowBlank(!specify);
        this.nbrFilesPerBSLB.setEnabled(specify);
        this.nbrFilesPerBackupSetNS.setEnabled(specify);
        this.nbrFilesPerBackupSetNS.setAllowBlank(!specify);
        this.sizeOfBSLB.setEnabled(specify);
        this.sizeOfBSNS.setEnabled(specify);
        this.sizeOfBSNS.setAllowBlank(!specify);
        // In specified mode the held limits go back into the spinners. For example, enter 200 as
        // the read rate and click defaults: saveData(true) stores 200 in readRateValue. Click
        // specify again and the spinner shows 200 instead of a blank.
        if (specify) {
            this.readRateNS.setValue(this.readRateValue);
            this.backupPieceNS.setValue(this.backupPieceValue);
            this.nbrOpenFilesNS.setValue(this.nbrOpenFilesValue);
            this.nbrFilesPerBackupSetNS.setValue(this.nbrFilesPerBackupSetValue);
            this.sizeOfBSNS.setValue(this.sizeOfBSValue);
            if (backupArchLogs) {
                this.sizeOfArchLogsNS.setAllowBlank(false);
                // The archived-log size comes from the supplier, not the held field, so the value
                // last stored there by initialize or saveData is the one shown.
                this.sizeOfArchLogsValue = this.argSupplier_.getArchLogsValue();
                this.sizeOfArchLogsNS.setValue(this.sizeOfArchLogsValue);
            } else {
                this.sizeOfArchLogsNS.setAllowBlank(true);
                this.sizeOfArchLogsNS.setBlank();
            }
            this.sizeOfArchLogsNS.setEnabled(backupArchLogs);
            this.archivedLogsLB.setEnabled(backupArchLogs);
            this.useDefaults = false;
        } else {
            // Skipped on the first show and whenever initializeCalled has been reset, as during
            // initialize's own click, when the spinners do not yet hold the user's entries.
            // Otherwise the current entries are saved before blanking so they can be restored
            // later.
            if (!this.firstTimeShown && this.initializeCalled) {
                this.saveData(true);
            }
            this.readRateNS.setBlank();
            this.backupPieceNS.setBlank();
            this.nbrOpenFilesNS.setBlank();
            this.nbrFilesPerBackupSetNS.setBlank();
            this.sizeOfBSNS.setBlank();
            this.archivedLogsLB.setEnabled(false);
            this.sizeOfArchLogsNS.setEnabled(false);
            this.sizeOfArchLogsNS.setAllowBlank(true);
            this.sizeOfArchLogsNS.setBlank();
            this.useDefaults = true;
        }
    }

    /**
     * Lays out the two radio buttons on rows 0 and 1, a two-column row of titled limit panels, the
     * stream-count row and a filler, and assigns every widget to fields of the given page.
     */
    private static class InternalBackupLimitsPage
    extends JPanel {
        private final BackupLimitsPage outer;

        public InternalBackupLimitsPage(BackupLimitsPage backupLimitsPage) {
            this.outer = backupLimitsPage;
            Insets insets2 = new Insets(0, 5, 10, 0);
            Insets insets3 = new Insets(0, 5, 0, 0);
            Insets insets4 = new Insets(0, 5, 5, 0);
            GridBagLayout gridBagLayout = new GridBagLayout();
            // This one constraints object is reused for every row. GridBagLayout.setConstraints
            // stores a copy, but fields set earlier carry over to later rows unless reset, such as
            // the 10-pixel bottom inset from the second radio row and the filler's weighty.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            this.setLayout(gridBagLayout);
            backupLimitsPage.bg = new ButtonGroup();
            backupLimitsPage.defaultLimitsRB = new JRadioButton(LocalizedConstants.DEFAULT_LIMITS_LABEL);
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            // 18 and 2 are GridBagConstraints.NORTHWEST and HORIZONTAL, so each row keeps to the
            // top-left and stretches to the panel width.
            gridBagConstraints.anchor = 18;
            gridBagConstraints.fill = 2;
            gridBagLayout.setConstraints(backupLimitsPage.defaultLimitsRB, gridBagConstraints);
            this.add(backupLimitsPage.defaultLimitsRB);
            backupLimitsPage.specifyLimitsRB = new JRadioButton(LocalizedConstants.SPECIFY_LIMITS_LABEL);
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.anchor = 18;
            gridBagConstraints.fill = 2;
            gridBagConstraints.insets = new Insets(0, 0, 10, 0);
            gridBagLayout.setConstraints(backupLimitsPage.specifyLimitsRB, gridBagConstraints);
            this.add(backupLimitsPage.specifyLimitsRB);
            backupLimitsPage.bg.add(backupLimitsPage.defaultLimitsRB);
            backupLimitsPage.bg.add(backupLimitsPage.specifyLimitsRB);
            backupLimitsPage.defaultLimitsRB.addActionListener(backupLimitsPage);
            backupLimitsPage.specifyLimitsRB.addActionListener(backupLimitsPage);
            JPanel limitsPanel = new JPanel();
            // One row of two equal columns: I/O limits on the left, backup-set limits on the
            // right.
            limitsPanel.setLayout(new GridLayout(1, 2));
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.anchor = 18;
            gridBagConstraints.fill = 2;
            gridBagLayout.setConstraints(limitsPanel, gridBagConstraints);
            this.add(limitsPanel);
            JPanel ioLimitsPanel = new JPanel();
            ioLimitsPanel.setBorder(new TitledBorder(LocalizedConstants.MAX_IO_LIMITS_TITLE));
            limitsPanel.add(ioLimitsPanel);
            JPanel backupSetLimitsPanel = new JPanel();
            backupSetLimitsPanel.setBorder(new TitledBorder(LocalizedConstants.MAX_BACKUP_SET_LIMITS_TITLE));
            limitsPanel.add(backupSetLimitsPanel);
            JPanel ioOutputPanel = new JPanel();
            ioOutputPanel.setBorder(new TitledBorder(LocalizedConstants.IO_OUTPUT_TITLE));
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 3;
            gridBagLayout.setConstraints(ioOutputPanel, gridBagConstraints);
            this.add(ioOutputPanel);
            // empty filler that takes up the remaining vertical space
            JPanel fillerPanel = new JPanel();
            // Only the filler has vertical weight, so extra height goes below the controls instead
            // of spreading them apart.
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.gridy = 4;
            gridBagLayout.setConstraints(fillerPanel, gridBagConstraints);
            this.add(fillerPanel);
            GridBagLayout gridBagLayout2 = new GridBagLayout();
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            ioLimitsPanel.setLayout(gridBagLayout2);
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridy = 0;
            gridBagConstraints2.weightx = 1.0;
            // 17 is GridBagConstraints.WEST. Labels use insets3 with no bottom gap, and spinners
            // use insets2 with a 10-pixel gap before the next label. The last spinner in each
            // column uses insets4 with 5 pixels.
            gridBagConstraints2.anchor = 17;
            gridBagConstraints2.insets = insets3;
            backupLimitsPage.ioReadRateLB = new CommonLabel(LocalizedConstants.READ_RATE_LABEL);
            gridBagLayout2.setConstraints(backupLimitsPage.ioReadRateLB, gridBagConstraints2);
            ioLimitsPanel.add(backupLimitsPage.ioReadRateLB);
            backupLimitsPage.readRateNS = new DatabaseNumberSpinner(7, 150, 1, 1000, LocalizedConstants.READ_RATE_LABEL);
            // Every spinner on the page goes through addToSpinnersVector, including the stream
            // count and the archived-log size.
            backupLimitsPage.addToSpinnersVector(backupLimitsPage.readRateNS);
            gridBagConstraints2.gridy = 1;
            gridBagConstraints2.insets = insets2;
            gridBagLayout2.setConstraints(backupLimitsPage.readRateNS, gridBagConstraints2);
            ioLimitsPanel.add(backupLimitsPage.readRateNS);
            backupLimitsPage.ioBkpPieceLB = new CommonLabel(LocalizedConstants.SIZE_BACKUP_PIECE_LABEL);
            gridBagConstraints2.gridy = 2;
            gridBagConstraints2.insets = insets3;
            gridBagLayout2.setConstraints(backupLimitsPage.ioBkpPieceLB, gridBagConstraints2);
            ioLimitsPanel.add(backupLimitsPage.ioBkpPieceLB);
            backupLimitsPage.backupPieceNS = new DatabaseNumberSpinner(7, 100000, 1, 100000000, LocalizedConstants.SIZE_BACKUP_PIECE_LABEL);
            backupLimitsPage.addToSpinnersVector(backupLimitsPage.backupPieceNS);
            gridBagConstraints2.gridy = 3;
            gridBagConstraints2.insets = insets2;
            gridBagLayout2.setConstraints(backupLimitsPage.backupPieceNS, gridBagConstraints2);
            ioLimitsPanel.add(backupLimitsPage.backupPieceNS);
            backupLimitsPage.ioNbrOpenFilesLB = new CommonLabel(LocalizedConstants.NBR_OPEN_FILES_LABEL);
            gridBagConstraints2.gridy = 4;
            gridBagConstraints2.insets = insets3;
            gridBagLayout2.setConstraints(backupLimitsPage.ioNbrOpenFilesLB, gridBagConstraints2);
            ioLimitsPanel.add(backupLimitsPage.ioNbrOpenFilesLB);
            backupLimitsPage.nbrOpenFilesNS = new DatabaseNumberSpinner(7, 10, 1, 100, LocalizedConstants.NBR_OPEN_FILES_LABEL);
            backupLimitsPage.addToSpinnersVector(backupLimitsPage.nbrOpenFilesNS);
            gridBagConstraints2.gridy = 5;
            gridBagConstraints2.insets = insets4;
            gridBagLayout2.setConstraints(backupLimitsPage.nbrOpenFilesNS, gridBagConstraints2);
            ioLimitsPanel.add(backupLimitsPage.nbrOpenFilesNS);
            GridBagLayout gridBagLayout3 = new GridBagLayout();
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            backupSetLimitsPanel.setLayout(gridBagLayout3);
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.gridy = 0;
            gridBagConstraints3.weightx = 1.0;
            gridBagConstraints3.anchor = 17;
            gridBagConstraints3.insets = insets3;
            backupLimitsPage.nbrFilesPerBSLB = new CommonLabel(LocalizedConstants.NBR_FILES_PER_BACKUP_SET_LABEL);
            gridBagLayout3.setConstraints(backupLimitsPage.nbrFilesPerBSLB, gridBagConstraints3);
            backupSetLimitsPanel.add(backupLimitsPage.nbrFilesPerBSLB);
            backupLimitsPage.nbrFilesPerBackupSetNS = new DatabaseNumberSpinner(7, 64, 1, 100, LocalizedConstants.NBR_FILES_PER_BACKUP_SET_LABEL);
            backupLimitsPage.addToSpinnersVector(backupLimitsPage.nbrFilesPerBackupSetNS);
            gridBagConstraints3.insets = insets2;
            gridBagConstraints3.gridy = 1;
            gridBagLayout3.setConstraints(backupLimitsPage.nbrFilesPerBackupSetNS, gridBagConstraints3);
            backupSetLimitsPanel.add(backupLimitsPage.nbrFilesPerBackupSetNS);
            backupLimitsPage.sizeOfBSLB = new CommonLabel(LocalizedConstants.SIZE_BACKUP_SET_LABEL);
            gridBagConstraints3.insets = insets3;
            gridBagConstraints3.gridy = 2;
            gridBagLayout3.setConstraints(backupLimitsPage.sizeOfBSLB, gridBagConstraints3);
            backupSetLimitsPanel.add(backupLimitsPage.sizeOfBSLB);
            backupLimitsPage.sizeOfBSNS = new DatabaseNumberSpinner(7, 300000, 1, 100000000, LocalizedConstants.SIZE_BACKUP_SET_LABEL);
            backupLimitsPage.addToSpinnersVector(backupLimitsPage.sizeOfBSNS);
            gridBagConstraints3.insets = insets2;
            gridBagConstraints3.gridy = 3;
            gridBagLayout3.setConstraints(backupLimitsPage.sizeOfBSNS, gridBagConstraints3);
            backupSetLimitsPanel.add(backupLimitsPage.sizeOfBSNS);
            backupLimitsPage.archivedLogsLB = new CommonLabel(LocalizedConstants.SIZE_BACKUP_SET_FOR_ARCHIVED_LOGS_LABEL);
            gridBagConstraints3.insets = insets3;
            gridBagConstraints3.gridy = 4;
            gridBagLayout3.setConstraints(backupLimitsPage.archivedLogsLB, gridBagConstraints3);
            backupSetLimitsPanel.add(backupLimitsPage.archivedLogsLB);
            backupLimitsPage.sizeOfArchLogsNS = new DatabaseNumberSpinner(7, 300000, 1, 100000000, LocalizedConstants.SIZE_BACKUP_SET_FOR_ARCHIVED_LOGS_LABEL);
            backupLimitsPage.addToSpinnersVector(backupLimitsPage.sizeOfArchLogsNS);
            gridBagConstraints3.gridy = 5;
            gridBagConstraints3.insets = insets4;
            gridBagLayout3.setConstraints(backupLimitsPage.sizeOfArchLogsNS, gridBagConstraints3);
            backupSetLimitsPanel.add(backupLimitsPage.sizeOfArchLogsNS);
            // Splits into two equal columns, as limitsPanel does, with the label on the left and
            // the stream spinner on the right.
            ioOutputPanel.setLayout(new GridLayout(1, 2, 0, 0));
            JPanel streamsLabelPanel = new JPanel();
            JPanel streamsSpinnerPanel = new JPanel();
            ioOutputPanel.add(streamsLabelPanel);
            ioOutputPanel.add(streamsSpinnerPanel);
            GridBagLayout gridBagLayout4 = new GridBagLayout();
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            streamsLabelPanel.setLayout(gridBagLayout4);
            backupLimitsPage.parallelStreamsLB = new CommonLabel(LocalizedConstants.NBR_PARALLEL_STREAMS_LABEL);
            gridBagConstraints4.weightx = 1.0;
            gridBagConstraints4.anchor = 17;
            gridBagConstraints4.insets = insets3;
            gridBagLayout4.setConstraints(backupLimitsPage.parallelStreamsLB, gridBagConstraints4);
            streamsLabelPanel.add(backupLimitsPage.parallelStreamsLB);
            GridBagLayout gridBagLayout5 = new GridBagLayout();
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            streamsSpinnerPanel.setLayout(gridBagLayout5);
            backupLimitsPage.nbrParallelStreamsNS = new DatabaseNumberSpinner(7, 1, 1, 64, LocalizedConstants.NBR_PARALLEL_STREAMS_LABEL);
            backupLimitsPage.addToSpinnersVector(backupLimitsPage.nbrParallelStreamsNS);
            gridBagConstraints5.weightx = 1.0;
            gridBagConstraints5.anchor = 17;
            gridBagConstraints5.insets = new Insets(0, 11, 5, 0);
            gridBagLayout5.setConstraints(backupLimitsPage.nbrParallelStreamsNS, gridBagConstraints5);
            streamsSpinnerPanel.add(backupLimitsPage.nbrParallelStreamsNS);
        }
    }
}
