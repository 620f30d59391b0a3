package app.db;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock bound to a lock file, shared by all threads of this process that use the same file path.
 */
public class MultiProcessLock {
    // the process local lock that only works in threads of this process.
    public static final Map<String,Lock> locks = new HashMap<>();
    public final Lock lock;
    public final File lockFile;
    public final boolean inProcess;
    public FileChannel channel;

    /**
     * Creates an instance of a multi process and thread lock.
     *
     * @param name the unique name of the lock
     * @param lockDir the directory in which the lock file should be created
     * @param inProcess if true, this lock is only in process
     */
    public MultiProcessLock(String name, File lockDir, boolean inProcess) {
        this.lockFile = new File(lockDir, name + ".lck");
        // Keyed by absolute path, so relative and absolute forms of one file share a lock.
        String path = lockFile.getAbsolutePath();
        // Guarded by the map's monitor so instances for one path always share one ReentrantLock.
        // Entries are never removed.
        synchronized (locks) {
            Lock lockItem = locks.get(path);
            if (lockItem == null) {
                lockItem = new ReentrantLock();
                locks.put(path, lockItem);
            }
            lock = lockItem;
        }
        this.inProcess = inProcess;
    }

    public void unlock() {
        final FileChannel _channel;
        // The channel is closed before the thread lock is released. A caller that does not hold
        // the lock gets IllegalMonitorStateException after the close.
        if ((_channel = channel) != null) {
            try {
                _channel.close();
            } catch (IOException ignore) {
            }
        }
        lock.unlock();
    }
}
