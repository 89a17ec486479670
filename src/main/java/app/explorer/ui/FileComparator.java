/*
 * Orders File objects for the explorer list by a sort code fixed at construction. compare casts
 * both arguments to File and hands them to compareFiles, which switches on the code. Any argument
 * that is not a File fails with ClassCastException.
 */
package app.explorer.ui;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator {
    public final int sortOrder;

    public FileComparator(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final int compareFiles(File file1, File file2) {
        // Codes: 0 is oldest first, 1 newest first, 4 name A to Z, 5 name Z to A, 6 largest first,
        // and any other value smallest first.
        switch (sortOrder) {
            case 0: {
                return Long.compare(file1.lastModified(), file2.lastModified());
            }
            case 1: {
                return -Long.compare(file1.lastModified(), file2.lastModified());
            }
            case 2: {
                // Codes 2 and 3 behave alike: folders come before files. Two folders or two files
                // compare equal, so their order among themselves is left to the sorting routine.
                if (file1.isDirectory() == file2.isDirectory()) {
                    return 0;
                }
                if (file1.isDirectory() && !file2.isDirectory()) {
                    return -1;
                }
                return 1;
            }
            case 3: {
                if (file1.isDirectory() == file2.isDirectory()) {
                    return 0;
                }
                if (file1.isDirectory() && !file2.isDirectory()) {
                    return -1;
                }
                return 1;
            }
            case 4: {
                // Lower-casing makes the order ignore case: A.txt and b.txt compare as a.txt and
                // b.txt, so A.txt sorts first.
                return file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase());
            }
            case 5: {
                return -file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase());
            }
            case 6: {
                return -Long.compare(file1.length(), file2.length());
            }
            default: {
                return Long.compare(file1.length(), file2.length());
            }
        }
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (sortOrder) {
            case 0: {
                File file1 = (File) obj1;
                File file2 = (File) obj2;
                return compareFiles(file1, file2);
            }
            case 1: {
                File file3 = (File) obj1;
                File file4 = (File) obj2;
                return compareFiles(file3, file4);
            }
            case 2: {
                File file5 = (File) obj1;
                File file6 = (File) obj2;
                return compareFiles(file5, file6);
            }
            case 3: {
                File file7 = (File) obj1;
                File file8 = (File) obj2;
                return compareFiles(file7, file8);
            }
            case 4: {
                File file9 = (File) obj1;
                File file10 = (File) obj2;
                return compareFiles(file9, file10);
            }
            case 5: {
                File file11 = (File) obj1;
                File file12 = (File) obj2;
                return compareFiles(file11, file12);
            }
            case 6: {
                File file13 = (File) obj1;
                File file14 = (File) obj2;
                return compareFiles(file13, file14);
            }
            default: {
                File file15 = (File) obj1;
                File file16 = (File) obj2;
                return compareFiles(file15, file16);
            }
        }
    }
}
