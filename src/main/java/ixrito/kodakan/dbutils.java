package ixrito.kodakan;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

/** Database helpers. */
public class dbutils {
public Common __c = null;
// Copies the database from the assets to the internal folder unless it is there already, and
// returns that folder.
public static String  _copydbfromassets(BA _ba,String _filename) throws Exception{
String _targetdir = File.getDirInternal();
if (File.Exists(_targetdir,_filename)==Common.False) { 
File.Copy(File.getDirAssets(),_filename,_targetdir,_filename);
 };
return _targetdir;
}
public static String  _process_globals() throws Exception{
return "";
}
}
