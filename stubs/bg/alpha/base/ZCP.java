/*
 * Stand-in for the ZCP hierarchical element store: the real bg.alpha.base library can't be had, so
 * this small working replacement takes its place (see README). It holds only the members that
 * GarvoLixBasicUse calls.
 */
package bg.alpha.base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A tree of elements kept in two files: each level is a sorted set of distinct non-empty strings,
 * and each element has a subset, itself a level. Processes each have a cursor; a write process
 * works on its own copy of the tree, which becomes the store's when the process ends.
 */
public class ZCP {

    /** A level: its elements in order, each with its subset. */
    private static final class Level extends TreeMap<String, Level> {

        Level copy() {
            Level copy = new Level();
            forEach((element, subset) -> copy.put(element, subset.copy()));
            return copy;
        }
    }

    /** A process and its cursor: the elements down to the cursor's level and the one it is on. */
    private static final class Process {
        final Level tree;
        final List<String> path = new ArrayList<>();
        String element;

        Process(Level tree) {
            this.tree = tree;
        }
    }

    private final Path file1;
    private final Path file2;
    private final int maxProcesses;
    private final Map<Long, Process> processes = new HashMap<>();
    private Level root;
    private Process writer;
    private long lastId;
    private boolean closed;

    /**
     * Opens the store kept in file1, creating it where it is absent; file2 takes each save before
     * it is moved over file1. At most maxProcesses processes may be open at once.
     */
    public ZCP(String file1, String file2, int maxProcesses) throws ZZZException {
        this.file1 = Paths.get(file1);
        this.file2 = Paths.get(file2);
        this.maxProcesses = maxProcesses;
        root = new Level();
        try {
            if (Files.exists(this.file1)) {
                try (DataInputStream in = new DataInputStream(Files.newInputStream(this.file1))) {
                    read(in, root);
                }
            } else {
                save();
            }
        } catch (IOException ex) {
            throw new ZZZException("Cannot open " + file1 + ": " + ex);
        }
    }

    public synchronized void ZZZClose() throws ZZZException {
        check();
        closed = true;
        processes.clear();
        writer = null;
        notifyAll();
    }

    public synchronized long BeginReadProcess() throws ZZZException {
        return begin(null);
    }

    /** Waits up to waitMillis for the open write process to end, as one may be open at a time. */
    public synchronized long BeginWriteProcess(int waitMillis) throws ZZZException {
        long deadline = System.currentTimeMillis() + waitMillis;
        while (writer != null && !closed) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                throw new ZZZException("A write process is already open");
            }
            try {
                wait(left);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                throw new ZZZException("Interrupted while waiting to write");
            }
        }
        return begin(root.copy());
    }

    /** Ends a process; an unbroken write process's changes become the store's and are saved. */
    public synchronized void EndProcess(long id) throws ZZZException {
        Process process = process(id);
        processes.remove(id);
        if (process == writer) {
            writer = null;
            notifyAll();
            root = process.tree;
            try {
                save();
            } catch (IOException ex) {
                throw new ZZZException("Cannot save: " + ex);
            }
        }
    }

    /** Drops the open write process's changes; EndProcess then ends it. Does nothing when none is open. */
    public synchronized void BreakWriteProcess() {
        writer = null;
        notifyAll();
    }

    public synchronized boolean moveToFirstElement(long id) throws ZZZException {
        Process process = process(id);
        Level level = level(process);
        return level != null && !level.isEmpty() && moveTo(process, level.firstKey());
    }

    public synchronized boolean moveToLastElement(long id) throws ZZZException {
        Process process = process(id);
        Level level = level(process);
        return level != null && !level.isEmpty() && moveTo(process, level.lastKey());
    }

    public synchronized boolean moveToNextElement(long id) throws ZZZException {
        Process process = process(id);
        Level level = level(process);
        return level != null && process.element != null && moveTo(process, level.higherKey(process.element));
    }

    public synchronized boolean moveToPreviousElement(long id) throws ZZZException {
        Process process = process(id);
        Level level = level(process);
        return level != null && process.element != null && moveTo(process, level.lowerKey(process.element));
    }

    public synchronized boolean moveToElement(long id, String text) throws ZZZException {
        Process process = process(id);
        Level level = level(process);
        return level != null && level.containsKey(text) && moveTo(process, text);
    }

    /** Moves to the first element that begins with text. */
    public synchronized boolean moveToBeginElement(long id, String text) throws ZZZException {
        Process process = process(id);
        List<String> found = beginningWith(process, text);
        return !found.isEmpty() && moveTo(process, found.get(0));
    }

    /** Moves to the last element that begins with text. */
    public synchronized boolean moveToEndElement(long id, String text) throws ZZZException {
        Process process = process(id);
        List<String> found = beginningWith(process, text);
        return !found.isEmpty() && moveTo(process, found.get(found.size() - 1));
    }

    /** Enters the subset of the element under the cursor, onto no element. */
    public synchronized boolean moveToSubSet(long id) throws ZZZException {
        Process process = process(id);
        if (current(process) == null) {
            return false;
        }
        process.path.add(process.element);
        process.element = null;
        return true;
    }

    /** Goes back up onto the element whose subset the cursor is in. */
    public synchronized boolean moveToSuperSet(long id) throws ZZZException {
        Process process = process(id);
        if (process.path.isEmpty()) {
            return false;
        }
        process.element = process.path.remove(process.path.size() - 1);
        return true;
    }

    public synchronized String getElement(long id) throws ZZZException {
        Process process = process(id);
        if (current(process) == null) {
            throw new ZZZException("The cursor is on no element");
        }
        return process.element;
    }

    /** The cursor's place: the elements down to its level and, with withElement, the one it is on. */
    public synchronized byte[] ZMakePathToElement(long id, boolean withElement) throws ZZZException {
        Process process = process(id);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(process.path.size());
            for (String element : process.path) {
                out.writeUTF(element);
            }
            boolean onElement = withElement && process.element != null;
            out.writeBoolean(onElement);
            if (onElement) {
                out.writeUTF(process.element);
            }
        } catch (IOException ex) {
            throw new ZZZException("Cannot make path: " + ex);
        }
        return bytes.toByteArray();
    }

    /** Puts the cursor at a place made by ZMakePathToElement. */
    public synchronized void ZMoveToElementByPath(long id, byte[] path, int length) throws ZZZException {
        Process process = process(id);
        List<String> elements = new ArrayList<>();
        String element = null;
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(path, 0, length))) {
            for (int count = in.readInt(); count > 0; count--) {
                elements.add(in.readUTF());
            }
            if (in.readBoolean()) {
                element = in.readUTF();
            }
        } catch (IOException ex) {
            throw new ZZZException("Bad path: " + ex);
        }
        if (level(process, elements) == null) {
            throw new ZZZException("No such level: " + elements);
        }
        process.path.clear();
        process.path.addAll(elements);
        process.element = element;
    }

    /** Adds text to the cursor's level: false for empty text or text the level holds. */
    public synchronized boolean addElement(long id, String text) throws ZZZException {
        Level level = level(writing(id));
        if (level == null || text.isEmpty() || level.containsKey(text)) {
            return false;
        }
        level.put(text, new Level());
        return true;
    }

    /** Replaces the element under the cursor with text, keeping its subset. */
    public synchronized boolean changeElement(long id, String text) throws ZZZException {
        Process process = writing(id);
        Level subset = current(process);
        Level level = level(process);
        if (subset == null || text.isEmpty() || level.containsKey(text)) {
            return false;
        }
        level.remove(process.element);
        level.put(text, subset);
        process.element = text;
        return true;
    }

    /** Removes the element under the cursor with its subset. */
    public synchronized boolean removeElement(long id) throws ZZZException {
        Process process = writing(id);
        if (current(process) == null) {
            return false;
        }
        level(process).remove(process.element);
        return true;
    }

    private void check() throws ZZZException {
        if (closed) {
            throw new ZZZException("The store is closed");
        }
    }

    private long begin(Level tree) throws ZZZException {
        check();
        if (processes.size() >= maxProcesses) {
            throw new ZZZException("Too many processes");
        }
        Process process = new Process(tree);
        if (tree != null) {
            writer = process;
        }
        processes.put(++lastId, process);
        return lastId;
    }

    private Process process(long id) throws ZZZException {
        check();
        Process process = processes.get(id);
        if (process == null) {
            throw new ZZZException("No such process: " + id);
        }
        return process;
    }

    private Process writing(long id) throws ZZZException {
        Process process = process(id);
        if (process != writer) {
            throw new ZZZException("Not a write process: " + id);
        }
        return process;
    }

    /** The cursor's level in the tree the process sees, or null when that level is gone. */
    private Level level(Process process) {
        return level(process, process.path);
    }

    /** The level that path leads to in the tree the process sees, or null when it is gone. */
    private Level level(Process process, List<String> path) {
        Level level = process.tree != null ? process.tree : root;
        for (int i = 0; level != null && i < path.size(); i++) {
            level = level.get(path.get(i));
        }
        return level;
    }

    /** The subset of the element under the cursor, or null when the cursor is on none. */
    private Level current(Process process) {
        Level level = level(process);
        return level == null || process.element == null ? null : level.get(process.element);
    }

    private boolean moveTo(Process process, String element) {
        if (element == null) {
            return false;
        }
        process.element = element;
        return true;
    }

    private List<String> beginningWith(Process process, String text) {
        List<String> found = new ArrayList<>();
        Level level = level(process);
        if (level != null) {
            for (String element : level.tailMap(text).keySet()) {
                if (!element.startsWith(text)) {
                    break;
                }
                found.add(element);
            }
        }
        return found;
    }

    /** Writes the tree to file2, then moves it over file1. */
    private void save() throws IOException {
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file2))) {
            write(out, root);
        }
        Files.move(file2, file1, StandardCopyOption.REPLACE_EXISTING);
    }

    private static void write(DataOutputStream out, Level level) throws IOException {
        out.writeInt(level.size());
        for (Map.Entry<String, Level> entry : level.entrySet()) {
            out.writeUTF(entry.getKey());
            write(out, entry.getValue());
        }
    }

    private static void read(DataInputStream in, Level level) throws IOException {
        for (int count = in.readInt(); count > 0; count--) {
            Level subset = new Level();
            level.put(in.readUTF(), subset);
            read(in, subset);
        }
    }
}
