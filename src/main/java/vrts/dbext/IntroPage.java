/*
 * Opening wizard page that shows welcome text and passes the template through unchanged from
 * initialize to getNextArgument. The text depends on two flags, whether the flow handles archive
 * logs and whether it is a restore, which the constructors derive as the inverse of is_backup. It
 * is page 0, has no previous page (-1) and offers no help page.
 */
package vrts.dbext;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.MultilineLabel;

class IntroPage extends OracleWizardPanel implements LocalizedConstants,OracleConstants {

     OracleRMANTemplate oracleTemplate = null;
     boolean doingBackup = true;

    /**
     * Treats the flow as non-archive-log; only the backup or restore choice varies.
     */
    public IntroPage(OracleWizardPanelArgSupplier aWizArgSupplier, boolean is_backup) {
        super(0, aWizArgSupplier, null, null, null, INTRO_FOOTER);
	setBody(new InternalIntroPage(this, false,!is_backup));
	doingBackup = is_backup;
    }

    public IntroPage(OracleWizardPanelArgSupplier aWizArgSupplier, boolean 
    archlog_type, boolean is_backup) {
        super(0, aWizArgSupplier, null, null, null, INTRO_FOOTER);
	setBody(new InternalIntroPage(this, archlog_type,!is_backup));
	doingBackup = is_backup;
    }

    public boolean isBusy() {
        return false;
    }

    public void cleanup() {
    }

    public int getNextPanel() {
        return 1;
    }
    public int getPreviousPanel() {
        return -1;
    }


    public void initialize(Object theOracleTemplate) {
        // The argument must be an OracleRMANTemplate, or the cast throws.
        oracleTemplate = (OracleRMANTemplate)theOracleTemplate;
    }

    public boolean helpPageAvailableHere() {
        return false;
    }


    public Object getNextArgument() {
        return oracleTemplate;
    }

    /*
     * InternalIntroPage
     */
    private static class InternalIntroPage extends JPanel {
        private final IntroPage owner;
        MultilineLabel welcome        	= null;
        MultilineLabel message1  	= null;
        MultilineLabel message2  	= null;
        MultilineLabel message3  	= null;
    
        /**
         * Lays out up to four labels in one column: archive-log flows get rows 0 and 1, plain
         * backups rows 0 to 2, plain restores rows 0 to 3.
         */
        public InternalIntroPage(IntroPage aWptr, boolean is_archlog, 
                boolean is_restore) {
	    owner                = aWptr;

            welcome       = null;
            message1 	= null;
            message2 	= null;
            message3 	= null;

            GridBagLayout GridBagLayout1 = new GridBagLayout();
            setLayout(GridBagLayout1);


	// Four exclusive cases; archive-log restore is tested before archive-log backup, and the last
	// branch covers a plain backup.
	if(is_archlog && is_restore) {
            welcome = new MultilineLabel(ORAARC_RESTORE_INTRO_WELCOME_LABEL, 1, 30);
	}else if(is_archlog && !is_restore) {
            welcome = new MultilineLabel(ORAARC_BACKUP_INTRO_WELCOME_LABEL, 1, 30);
	}else if(is_restore ) {
            welcome = new MultilineLabel(RESTORE_INTRO_WELCOME_LABEL, 1, 30);
	}else {
            welcome = new MultilineLabel(BACKUP_INTRO_WELCOME_LABEL, 1, 30);
	}
            // setConstraints stores a copy, so this one object is changed and reused for every
            // later row.
            GridBagConstraints gbcWelcome = new GridBagConstraints();
            gbcWelcome.gridx = 0;
            gbcWelcome.gridy = 0;
            gbcWelcome.weightx = 1.0;    
            gbcWelcome.weighty = 0.0;    
            gbcWelcome.anchor = GridBagConstraints.NORTHWEST;
            gbcWelcome.fill = GridBagConstraints.HORIZONTAL;
            gbcWelcome.insets = new Insets(0,0,20,0);
            GridBagLayout1.setConstraints(welcome, gbcWelcome);
            add(welcome);
            
	if(is_archlog && is_restore) {
            message1 = new MultilineLabel(ORAARC_RESTORE_INTRO_MESSAGE1_LABEL, 1, 30);
            // In the archive-log cases message1 is the bottom label, so weighty 1.0 gives it the
            // spare height and keeps the text pushed to the top.
            gbcWelcome.weighty = 1.0;    
	}else if(is_archlog && !is_restore) {
            message1 = new MultilineLabel(ORAARC_BACKUP_INTRO_MESSAGE1_LABEL, 1, 30);
            gbcWelcome.weighty = 1.0;    
	}else if(is_restore) {
            message1 = new MultilineLabel(RESTORE_INTRO_MESSAGE1_LABEL, 1, 30);
	}else {
            message1 = new MultilineLabel(BACKUP_INTRO_MESSAGE1_LABEL, 1, 30);
	}
            gbcWelcome.gridy = 1;
            GridBagLayout1.setConstraints(message1, gbcWelcome);
            add(message1);
	    // Reset so that later rows set their own weight.
	    gbcWelcome.weighty = 0.0;    
	    if(!is_archlog) {
            if(is_restore) {
            message2 = new MultilineLabel(RESTORE_INTRO_MESSAGE2_LABEL, 1, 30);
	    }else {
            message2 = new MultilineLabel(BACKUP_INTRO_MESSAGE2_LABEL, 1, 30);
            }

            gbcWelcome.gridy = 2;
	    // In a restore, message3 also gets weight 1.0, so the two rows share the spare height
	    // evenly.
	    gbcWelcome.weighty = 1.0;    
            GridBagLayout1.setConstraints(message2, gbcWelcome);
            add(message2);
	    }
	    if(!is_archlog && is_restore) {
            gbcWelcome.gridy = 3;
	    gbcWelcome.weighty = 1.0;    
            message3 = new MultilineLabel(RESTORE_INTRO_MESSAGE3_LABEL, 1, 30);
            GridBagLayout1.setConstraints(message3, gbcWelcome);
            add(message3);
	    }

        } //constructor
    }// InternalIntroPage ends

}// end IntroPage
