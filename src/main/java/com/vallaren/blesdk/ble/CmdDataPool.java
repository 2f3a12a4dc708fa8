/*
 * Process-wide queue of pending BLE commands, shared through the single static instance that get()
 * returns. Commands enter at the tail with put, or at the head with putFirst, after their hex
 * payload has been formatted or checked. A registered listener is told after each insert, and
 * consumers poll the head with take. Every list access locks on the list itself, while the
 * listener call runs outside that lock.
 */
package com.vallaren.blesdk.ble;

import androidx.annotation.NonNull;

import com.vallaren.blesdk.ble.protocol.CmdData;
import com.vallaren.blesdk.ble.protocol.CmdDataFormatter;
import com.vallaren.blesdk.exception.NiuBleException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

final class CmdDataPool {

    /**
     * Created eagerly when the class loads; nothing here reassigns it.
     */
    private static CmdDataPool instance = new CmdDataPool();
    private final LinkedList<CmdData> pool = new LinkedList<>();
    private CmdDataPoolEventListener mCmdDataPoolEventListener;


    static CmdDataPool get() {
        return instance;
    }


    void clear() {
        synchronized (pool) {
            pool.clear();
        }
    }


    /**
     * Returns a snapshot copy so callers can iterate without holding the lock, and returns null
     * rather than an empty list when nothing is queued.
     */
    List<CmdData> getCmdDataList() {
        List<CmdData> list;
        synchronized (pool) {
            if (pool.isEmpty()) {
                list = null;
            } else {
                list = new ArrayList<>(pool);
            }
        }
        return list;
    }


    /**
     * With a formatter, the payload is rebuilt from the command in read or write format, chosen by
     * isRead. Without one, the command must already carry a non-empty hex payload, or
     * NiuBleException code 1012 is thrown before anything is queued.
     */
    void put(@NonNull CmdData cmdData, CmdDataFormatter cmdDataFormatter) throws NiuBleException {
        if (cmdDataFormatter != null) {
            if (cmdData.isRead()) {
                cmdData.setHexDataValue(cmdDataFormatter.formatReadCmd(cmdData));
            } else {
                cmdData.setHexDataValue(cmdDataFormatter.formatWriteCmd(cmdData));
            }
        } else {
            if (cmdData.getHexDataValue() == null || cmdData.getHexDataValue().length() == 0) {
                throw new NiuBleException("hex data value is null", "1012");
            }
        }
        synchronized (pool) {
            // 使新命令置于最新的位置
            pool.remove(cmdData);
            pool.addLast(cmdData);
        }
        // Runs after the lock is released, so other threads using the pool are not held up while
        // the listener works.
        if (null != mCmdDataPoolEventListener) {
            mCmdDataPoolEventListener.onNewCmdDataAdded(cmdData);
        }
    }


    /**
     * Same formatting and checks as put, but the command goes to the head, so the next take
     * returns it.
     */
    void putFirst(@NonNull CmdData cmdData, CmdDataFormatter cmdDataFormatter) throws NiuBleException {
        if (cmdDataFormatter != null) {
            if (cmdData.isRead()) {
                cmdData.setHexDataValue(cmdDataFormatter.formatReadCmd(cmdData));
            } else {
                cmdData.setHexDataValue(cmdDataFormatter.formatWriteCmd(cmdData));
            }
        } else {
            if (cmdData.getHexDataValue() == null || cmdData.getHexDataValue().length() == 0) {
                throw new NiuBleException("hex data value is null", "1012");
            }
        }
        synchronized (pool) {
            // 使新命令，最快执行
            pool.remove(cmdData);
            pool.addFirst(cmdData);
        }
        if (null != mCmdDataPoolEventListener) {
            mCmdDataPoolEventListener.onNewCmdDataAdded(cmdData);
        }
    }


    /**
     * Removes only the first command that matches both the action and the read flag. The break
     * right after removal stops the for-each before its iterator touches the changed list.
     */
    void remove(String cmdAction, boolean isRead) {
        synchronized (pool) {
            for (CmdData cmdData : pool) {
                if (cmdAction.equals(cmdData.getCmdAction()) && isRead == cmdData.isRead()) {
                    pool.remove(cmdData);
                    break;
                }
            }
        }
    }


    void setCmdDataPoolEventListener(CmdDataPoolEventListener cmdDataPoolEventListener) {
        this.mCmdDataPoolEventListener = cmdDataPoolEventListener;
    }


    /**
     * Removes and returns the head, or null when the pool is empty.
     */
    CmdData take() {
        CmdData data;
        synchronized (pool) {
            data = pool.poll();
        }
        return data;
    }


    void remove(CmdData data) {
        // A null argument is ignored instead of being passed to the list.
        if (data == null) {
            return;
        }
        synchronized (pool) {
            pool.remove(data);
        }
    }


    public interface CmdDataPoolEventListener {
        void onNewCmdDataAdded(CmdData cmdData);
    }
}
