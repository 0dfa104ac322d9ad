import java.io.File;

/**
 *  Defines global constants that can be used in any class
 */
interface GlobalConstants {

  /**
   * Compile-time constants, so setting DebugAll to true turns on every flag below.
   */
  boolean DebugAll = false;
  boolean DebugMenu = false || DebugAll;
  boolean DebugParam = false || DebugAll;
  boolean DebugComm = false || DebugAll;
  boolean DebugMisc = false || DebugAll;

  // The String to display with the application name and company
  String applicationVersion = "Version 1.5.0.0";

  // Enables ability to configure remote controller
  boolean REMOTE_CONNECTION_ENABLED = false;

  // The values look like "Sil3114r5"
  String CTRL_CHIP_3114_R5 = "Sil3114r5";
  String CTRL_CHIP_3124_R5 = "Sil3124r5";
  String CTRL_CHIP_3132_R5 = "Sil3132r5";

  // The name of this application
  String defaultApplicationName = "SATARAID5";

  // The company name
  String defaultCompanyName = "Silicon Image";

  // Default RAID BIOS boot creation warning
  String defaultLegacyBootMessage = "Creation of RAID Group(s) now may prevent you from creating Bootable RAID Group(s) at a later time.\nOperating System can only be stored on and started from a Bootable RAID Group.\nTo create Bootable RAID Group(s), use the Create Legacy RAID Group option under the Legacy Support.\nAre you sure you want to continue?";

  // Message to display when no controllers found
  String defaultNoControllerMessage =
    "This utility is used to configure RAID capable chips and host bus adapters.\n" +
    "If there are chips or host bus adapters installed in this system which are not being\n" +
    "detected, please perform the following steps.\n\n" +
    "1.  If the RAID controller is a PCI Host Bus Adapter card, turn power off and make sure\n" +
    "    the card is fully inserted into its PCI slot.\n" +
    "2.  Verify that all motherboard BIOS settings are set according to the manufacturers   \n" +
    "    recommendations.\n" +
    "3.  Check that all disks and cables are connected and powered on.\n  ";

  // Ask to use legacy RAID support
  String defaultLegacySupportMessage = "Yes";

  // File paths to OS registry
  String rootPreferencesPath = "/Sam/";
  /**
   * Yields "/Sam/System", and the two paths below add "/Connections" and "/Configuration" to it.
   */
  String systemPreferencesPath = rootPreferencesPath + "System";
  String connectionPreferencesPath = systemPreferencesPath + "/Connections";
  String configurationPreferencesPath = systemPreferencesPath + "/Configuration";
  char MAJOR_SOFTWARE_VERSION = 'X';
  char MINOR_SOFTWARE_VERSION = '0';
  String ECO_SOFTWARE_VERSION = "0";
  String TABLE_COLUMNS = "Table Columns";
  String TABLE_SORT_FIELD = "Table Sort Field";
  String TABLE_SORT_DIRECTION = "Table Sort Direction";
  String FILENAME = "Filename";
  String DIRECTORY = "Directory";

  // Operating System we are running under
  String osName = System.getProperty("os.name");
  /**
   * Lowercased so the match ignores case; both flags are false on any other system.
   */
  boolean WIN_OS = osName.toLowerCase().startsWith("windows");
  boolean MAC_OS = osName.toLowerCase().startsWith("mac os");

  // Current working directory
  String userDirectory = System.getProperty("user.dir");
  char separatorChar = File.separatorChar;

  // The name of the log file
  String defaultLogFileName = "eventlog.evl";

  // The name of the purge file
  String defaultPurgeFileName = "eventlog.bak";

  // The default log pop up level
  String defaultPopUpLevel = "Error";
  /**
   * defaultPopUpLevel must match one of these entries exactly.
   */
  String [] popUpLevelStrings = {"Disabled", "Error", "Warning", "Informational"};

  // Maximum supported number of RAID Groups in Extendible RAID group configuration
  int MAXIMUMRAIDGROUPS = 128;

  // Maximum supported number of RAID Groups in Matrix RAID group configuration
  int MAX_LEGACY_RAID_GROUPS = 4;
  int MAX_LGC_MLT_MEM_RD_GRPS = 2;

  // Add config string only if SxD version check supports the RAID type
  String[] configFullStrings = { "Contiguous", "Concatenated", "Striped", "Mirrored", "Mirrored Striped", "Parity RAID" };
  /**
   * Same first four entries, in the same order, as configFullStrings.
   */
  String[] config3132Strings = { "Contiguous", "Concatenated", "Striped", "Mirrored" };

  // Any changes to capacity strings and table must be synced
  long HALF_CAPACITY = -2;
  /**
   * Negative values mark sizes computed later rather than fixed amounts.
   */
  long MAX_CAPACITY = -1;
  String [] capacityStrings = {
    "1 GB", "2 GB", "3 GB", "4 GB", "5 GB",
    "6 GB", "7 GB", "8 GB", "9 GB", "10 GB",
    "20 GB", "40 GB", "60 GB", "80 GB", "100 GB",
    "HALF", "MAX" };

  /**
   * Must stay index-aligned with capacityStrings, 17 entries each. Products are int arithmetic, so
   * 100 * 0x200000 = 209715200 fits, but 1024 * 0x200000 would overflow.
   */
  long[] capacities = {
    1 * 0x200000,    //  1 GB
    2 * 0x200000,    //  2 GB
    3 * 0x200000,    //  3 GB
    4 * 0x200000,    //  4 GB
    5 * 0x200000,    //  5 GB
    6 * 0x200000,    //  6 GB
    7 * 0x200000,    //  7 GB
    8 * 0x200000,    //  8 GB
    9 * 0x200000,    //  9 GB
    10 * 0x200000,   // 10 GB
    20 * 0x200000,   // 20 GB
    40 * 0x200000,   // 40 GB
    60 * 0x200000,   // 60 GB
    80 * 0x200000,   // 80 GB
    100 * 0x200000,  // 100 GB
    HALF_CAPACITY,   // HALF
    MAX_CAPACITY  }; // MAX

  // Any changes to spare capacity strings and table must be synced
  String [] spareCapacityStrings = {
    "128 MB",   // 128 MB
    "256 MB",   // 256 MB
    "512 MB",   // 512 MB
    "1 GB",     // 1 GB
    "2 GB",     // 2 GB
    "3 GB",     // 3 GB
    "4 GB",     // 4 GB
    "5 GB",     // 5 GB
    "6 GB",     // 6 GB
    "7 GB",     // 7 GB
    "8 GB",     // 8 GB
    "9 GB",     // 9 GB
    "10 GB",    // 10 GB
    "20 GB",    // 20 GB
    "40 GB",    // 40 GB
    "60 GB",    // 60 GB
    "80 GB",    // 80 GB
    "100 GB",   // 100 GB
    "HALF",     // HALF
    "MAX"};     // MAX

  /**
   * Must stay index-aligned with spareCapacityStrings, 20 entries each; the last two use the same
   * -2 and -1 values as capacities.
   */
  long[] spareCapacities = {
    128 * 0x800,     // 128 MB
    256 * 0x800,     // 256 MB
    512 * 0x800,     // 512 MB
    1 * 0x200000,    // 1 GB
    2 * 0x200000,    // 2 GB
    3 * 0x200000,    // 3 GB
    4 * 0x200000,    // 4 GB
    5 * 0x200000,    // 5 GB
    6 * 0x200000,    // 6 GB
    7 * 0x200000,    // 7 GB
    8 * 0x200000,    // 8 GB
    9 * 0x200000,    // 9 GB
    10 * 0x200000,   // 10 GB
    20 * 0x200000,   // 20 GB
    40 * 0x200000,   // 40 GB
    60 * 0x200000,   // 60 GB
    80 * 0x200000,   // 80 GB
    100 * 0x200000,  // 100 GB
    HALF_CAPACITY,   // HALF
    MAX_CAPACITY };  // MAX

  // Size units
  long MB_FACTOR = 0x800;
  /**
   * 0x800 * 1024, so 1 GB here is 2097152 units.
   */
  long GB_FACTOR = 0x200000;
  /**
   * The L suffix is required: as an int literal 0x80000000 is Integer.MIN_VALUE, which would widen
   * to a negative long. It equals GB_FACTOR * 1024.
   */
  long TB_FACTOR = 0x80000000L;

  // The default port for RPT connections
  int DEFAULT_SERVER_PORT = 4242;
  int MAX_HOST_CONNECTIONS = 10;

  // RAID Group Name Length
  int RAID_GROUP_LABEL_LEN = 8;

  // RAID Group States
  int UNDEFINED_STATE = 0;
  int INITIALIZING_STATE = 1;
  int SUSPENDED_STATE = 2;
  int ONLINE_STATE = 3;
  int STALE_STATE = 4;

  // Access levels
  int ACCESS_LEVEL_READ_ONLY = 0;
  int ACCESS_LEVEL_USER = 1;
  int ACCESS_LEVEL_VENDOR = 2;
  int ACCESS_LEVEL_MANUFACTURE = 3;

}
