/*
 * Finds existing copies of a named config file across a fixed list of candidate directories. The
 * search order is appRoot/config, then every subdirectory of appRoot's parent (appRoot itself
 * among them), then the user's home directory. Every match is returned in that order, so one
 * filename can yield several files.
 */
package com.renrazo.apploader.ConfigFileReader;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RenrazoBestPracticeFileLocator {

	private static final Logger log = Logger.getLogger("global");

    public static File findUserRoot() {
        String uHome = System.getProperty("user.home");
        if (RenrazoStringUtils.isBlank(uHome)) {
            return null;
        }

        return new File(uHome);
    }

    public static List<File> findBestPracticeConfigRoots(File appRoot) {
		List<File> emptyList = new ArrayList<>();
		if (null == appRoot) {
			return emptyList;
		}

		// getParentFile returns null for a path with no parent component. For example, appRoot
		// "/opt/app" gives "/opt", and every directory under /opt becomes a root.
		File searchRoot = appRoot.getParentFile();
		if (null == searchRoot) {
			return emptyList;
		}

		FileFilter filter = new FileFilter()  {
			@Override
			public boolean accept(File file) {
			    return  file.isDirectory();
			}        	        
		};
		// listFiles returns null when searchRoot is not a readable directory, and its order is not
		// specified.
		File[] configRoots  = searchRoot.listFiles(filter);
		if (null!=configRoots) {
			return Arrays.asList(configRoots);
		}
		
		return emptyList;
	}

	public static List<File> findSearchPaths(File appRoot) {

	    List<File> rootCandidates = new ArrayList<>();
	    if (null != appRoot) {
            rootCandidates.add(new File(appRoot, "config"));
		    rootCandidates.addAll(findBestPracticeConfigRoots(appRoot));
        }

        // The home directory is searched even when appRoot is null.
        File userRoot = findUserRoot();
        if (null != userRoot) {
	        rootCandidates.add(userRoot);
        }

        return rootCandidates;
    }
	
	public static List<File> findFiles(String filename, File appRoot) {
		List<File> output = new LinkedList<>();

		// A blank name returns an empty list without searching or logging.
		if (RenrazoStringUtils.isBlank(filename)) {
			return new ArrayList<>();
		}
		
	    try {
		    List<File> rootCandidates = findSearchPaths(appRoot);

		    // A name present in several roots is added once per root.
		    for (File root : rootCandidates) {
		    	File outputFile = new File(root, filename);
		    	if (outputFile.exists()) {
			    	log.log(Level.INFO, "Found " + filename + " at " + outputFile.getAbsolutePath());
		            output.add(outputFile);
		    	}
		    }            	        
	    } catch (Exception e) {
			// Any exception ends the search, and the matches collected so far are still returned.
			log.log(Level.SEVERE, "Error finding file " + filename, e);
		}
		
		return output;
	}
}
