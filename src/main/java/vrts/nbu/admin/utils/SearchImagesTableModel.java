/*
 * Serves image search results to a Swing table. Rows are ImageInfo objects kept in a Vector in
 * insertion order, and each of the eight columns maps to one ImageInfo getter. Callers fill the
 * model with addRow and empty it with reset, and neither method fires table-model events.
 * getColumnClass reports CollatableString for every column except the Date column, caching each
 * Class after its first lookup. getModelIdentifier and getColumnIdentifier return fixed string
 * keys for the model and its columns, and no cell is editable.
 */
package vrts.nbu.admin.utils;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.LocalizedConstants;

/**
 * This class defines the model used by the search images results table.
 */

public class SearchImagesTableModel extends AbstractTableModel implements VMultiViewModel, 
                                              LocalizedStrings, ImagesConstants {
	
		/**
		 * Header text in display order; its length sets the column count, and getValueAt,
		 * getColumnClass and getColumnIdentifier use the same 0 to 7 order, so all four must
		 * change together.
		 */
		private static String columnNames[] = {
			CH_Backup_ID,
			CH_Date,
			LocalizedConstants.CH_Class,
			LocalizedConstants.CH_Schedule,
			CH_Media_Server,
			LocalizedConstants.CH_Media_ID,
			CH_Copy_No,
			CH_Primary };
		private JVTable table = null;
		
		private Vector imageVector = new Vector();
		
        private static final String IMAGES_TABLE_MODEL_IDENTIFIER =
                "ImagesTable";
        private static final String COL_IDF_IMAGEID = "ImageID";
        private static final String COL_IDF_DATE = "Date";
        private static final String COL_IDF_CLASS = "ClassName";
        private static final String COL_IDF_SCHEDULE = "Schedule";
        private static final String COL_IDF_MEDIA_SERVER = "MediaServer";
        private static final String COL_IDF_MEDIA_ID = "MediaID";
        private static final String COL_IDF_COPY_NO = "CopyNo";
        private static final String COL_IDF_PRIMARY = "Primary";
        /**
         * Class objects start null, are filled on first use by getColumnClass through loadClass,
         * and are reused afterwards.
         */
        static Class class$vrts$common$utilities$CollatableString; 
        static Class class$java$util$Date; 
        static Class class$java$lang$Object;
        
        /**
         * Removes all rows but keeps the same Vector; no event is fired.
         */
        public void reset() {
        	imageVector.clear();
        }
        
        public void setTable(JVTable t) 
        {
        	table = t;
        }
	
        /**
         * Throws ArrayIndexOutOfBoundsException for a row outside 0 to size-1, unlike getValueAt.
         */
        public Object getRowObject(int row) 
        {
                return (ImageInfo) imageVector.elementAt(row);
        }

        /**
         * Appends at the end, so rows keep insertion order and duplicates are kept.
         */
        public void addRow(ImageInfo iinfo) 
        {
        	imageVector.addElement(iinfo);
        }
        
		public int getRowCount() 
		{
			return (imageVector == null ? 0 : imageVector.size());
		}

		public Object getValueAt(int rowIndex, int columnIndex) 
		{
			try {
				// A row at or past the count, or an unknown column, gives null; a negative row
				// reaches elementAt, whose exception is caught and printed, and also gives null.
				if (rowIndex < getRowCount()) {
					ImageInfo iifo = (ImageInfo) imageVector.elementAt(
										rowIndex);
					switch (columnIndex) 
					{
					case 0:
						return iifo.getImageID();
					case 1:
						return iifo.getDate();
					case 2:
						return iifo.getClassName();
					case 3:
						return iifo.getSchedule();
					case 4:
						return iifo.getMediaServer();
					case 5:
						return iifo.getMediaID();
					case 6:
						return iifo.getCopyNo();
					case 7:
						return iifo.getPrimary();
					default:
						break;
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
				
			return null;
		}

		public int getColumnCount() 
		{
			return columnNames.length;
		}

		/**
		 * There is no range check, so an index outside 0 to 7 throws from the array access.
		 */
		public String getColumnName(int column) 
		{
			return columnNames[column];
		}
		
		/**
		 * Example: column 1 gives Date, column 3 gives CollatableString, and any index outside 0
		 * to 7 gives Object.
		 */
		public Class getColumnClass(int c) 
		{
			switch (c) {
			case 0:
				return (
					class$vrts$common$utilities$CollatableString != null
						? class$vrts$common$utilities$CollatableString
						: (class$vrts$common$utilities$CollatableString =
								loadClass("vrts.common.utilities.CollatableString")));
			case 1:
				return (
					class$java$util$Date != null
						? class$java$util$Date
						: (class$java$util$Date = loadClass("java.util.Date")));
			case 2:
				return (
					class$vrts$common$utilities$CollatableString != null
						? class$vrts$common$utilities$CollatableString
						: (class$vrts$common$utilities$CollatableString =
							loadClass("vrts.common.utilities.CollatableString")));
			case 3:
				return (
					class$vrts$common$utilities$CollatableString != null
						? class$vrts$common$utilities$CollatableString
						: (class$vrts$common$utilities$CollatableString =
							loadClass("vrts.common.utilities.CollatableString")));
			case 4:
				return (
					class$vrts$common$utilities$CollatableString != null
						? class$vrts$common$utilities$CollatableString
						: (class$vrts$common$utilities$CollatableString =
								loadClass("vrts.common.utilities.CollatableString")));
			case 5:
				return (
					class$vrts$common$utilities$CollatableString != null
						? class$vrts$common$utilities$CollatableString
						: (class$vrts$common$utilities$CollatableString =
								loadClass("vrts.common.utilities.CollatableString")));
			case 6:
				return (
					class$vrts$common$utilities$CollatableString != null
						? class$vrts$common$utilities$CollatableString
						: (class$vrts$common$utilities$CollatableString =
							loadClass("vrts.common.utilities.CollatableString")));
			case 7:
				return (
					class$vrts$common$utilities$CollatableString != null
						? class$vrts$common$utilities$CollatableString
						: (class$vrts$common$utilities$CollatableString =
							loadClass("vrts.common.utilities.CollatableString")));
			default:
				return (
					class$java$lang$Object != null
						? class$java$lang$Object
						: (class$java$lang$Object =
							loadClass("java.lang.Object")));
			}
		}
		
		public boolean isCellEditable(int rowIndex, int columnIndex) 
		{
			return false;
		}
		
		/**
		 * The key is the row index itself, not a value taken from the ImageInfo.
		 */
		public Object getRowKey(int row) 
		{
		    Integer in = new Integer(row);
		    return in; 
		}
        
        /**
         * Returns null for a column outside 0 to 7.
         */
        public String getColumnIdentifier(int column) 
        {
                String identifier;
                switch (column) 
                {
                    case 0:
                        identifier = COL_IDF_IMAGEID;
                        break;
                    case 1:
                        identifier = COL_IDF_DATE;
                        break;
                    case 2:
                        identifier = COL_IDF_CLASS;
                        break;
                    case 3:
                        identifier = COL_IDF_SCHEDULE;
                        break;
                    case 4:
                        identifier = COL_IDF_MEDIA_SERVER;
                        break;
                    case 5:
                        identifier = COL_IDF_MEDIA_ID;
                        break;
                    case 6:
                        identifier = COL_IDF_COPY_NO;
                        break;
                    case 7:
                        identifier = COL_IDF_PRIMARY;
                        break;
                    default:
                        identifier = null;
                        break;
                }

                return (identifier);

        }
        
        /**
         * Returns the same fixed key for every instance.
         */
        public String getModelIdentifier() {
            return IMAGES_TABLE_MODEL_IDENTIFIER;
        }
        
        /**
         * Turns a missing class into a NoClassDefFoundError carrying the original message, so
         * callers need no checked-exception handling.
         */
        static Class loadClass(String class_name) {
            Class class_obj = null;
            try {
                    class_obj = Class.forName(class_name);
            }
            catch(ClassNotFoundException ex)
            {
                    throw (new NoClassDefFoundError(ex.getMessage()));
            }
            return class_obj;
        }
	}
