package com.vallaren.blesdk.ble;

import androidx.annotation.NonNull;

import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.ble.protocol.CommandEncoder;
import com.vallaren.blesdk.exception.NiuBleException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Process-wide queue of commands waiting to be sent; the deque is safe for concurrent access but
 * listener is a plain field.
 */
final class CommandQueue {

  public interface CommandListener{
    void onCommandAdded(BleCommand bleCommand);
  }
  private static final CommandQueue instance = new CommandQueue();
  private CommandListener listener;
  private final ConcurrentLinkedDeque<BleCommand> commands = new ConcurrentLinkedDeque<>();

  void setListener(CommandListener listener) {
    this.listener = listener;
  }
  /**
   * 将指令追加到队尾，并可选地通过 Protocol 生成数据
   *
   * <p>处理流程：</p>
   * <ol>
   *   <li>如果 protocol 不为 null 且指令是 active，生成 request 数据</li>
   *   <li>如果 protocol 不为 null 且指令不是 active，生成 response 数据</li>
   *   <li>如果 needAck 为 true，先移除队列中与之相等的旧指令</li>
   *   <li>将新指令添加到队尾</li>
   *   <li>如果设置了监听器，通知 {@link CommandListener#onCommandAdded(BleCommand)}</li>
   * </ol>
   *
   * @param dispatch 指令对象
   * @param protocol 协议转换器（可为 null，为 null 时使用指令中已有的 data）
   * @throws NiuBleException 如果指令数据为空
   */
  void enqueueLast(@NonNull BleCommand dispatch, CommandEncoder protocol) throws NiuBleException {
    // 如果提供了 Protocol，根据指令类型生成数据
    if (protocol != null) {
      String payload;
      if (dispatch.isActive()) {
        payload = protocol.encodeRequest(dispatch);
      } else {
        payload = protocol.encodeReply(dispatch);
      }
      dispatch.setDescription(payload);
    } else if (dispatch.getDescription().length() == 0) {
      // 既没有 Protocol 也没有预设数据，无法发送
      throw new NiuBleException("hex data value is null","1014");
    }

    // 如果指令需要 ACK，确保队列中只保留最新的一条
    if (dispatch.isNeedAck()) {
      // Removal uses BleCommand.equals, so which older command counts as equal is decided by that
      // class.
      commands.remove(dispatch);
    }

    commands.addLast(dispatch);

    if (listener!=null){
      // The listener runs on the caller's thread after the command is already queued.
      listener.onCommandAdded(dispatch);
    }
  }


  /**
   * 将指令插入队首。
   *
   * <p>与 {@link #enqueueLast(BleCommand, CommandEncoder)} 逻辑相同，但插入到队列头部。</p>
   */
  void enqueueFirst(@NonNull BleCommand dispatch, CommandEncoder protocol) throws NiuBleException {
    if (protocol != null) {
      String data;
      if (dispatch.isActive()) {
        data = protocol.encodeRequest(dispatch);
      } else {
        data = protocol.encodeReply(dispatch);
      }
      dispatch.setDescription(data);
    } else if (dispatch.getDescription().length() == 0) {
      // Without an encoder, a command must already carry non-empty data.
      throw new NiuBleException("hex data value is null","1014");
    }

    if (dispatch.isNeedAck()) {
      commands.remove(dispatch);
    }

    // A priority command goes to the head, ahead of anything already queued.
    commands.addFirst(dispatch);
    if (listener!=null)
      listener.onCommandAdded(dispatch);
  }

  // 按名称和方向删除第一条匹配的指令
  void removeByAddress(String channelMac,boolean active) {
    // Iterating the concurrent deque tolerates the removal, and only the first match is removed.
    for (BleCommand command : commands) {
      if (channelMac.equals(command.getName()) && active == command.isActive()) {
        // remove(Object) removes the first equal element, which may differ from this exact
        // instance if equals matches another one earlier.
        commands.remove(command);
        return;
      }
    }
  }

  /** 单例获取。 */
  static CommandQueue getInstance() {
    return instance;
  }

  /** 清空队列。 */
  void clear() {
      commands.clear();
  }

  boolean isEmpty() {
    return commands.isEmpty();
  }

  void remove(BleCommand command){
    if (command==null)return;
    commands.remove(command);
  }

  /**
   * 取出并移除队首指令；如果没有则返回 {@code null}。
   */
  BleCommand pollNext() {
    return  commands.poll();
  }

  /**
   * 获取当前指令队列的快照。
   *
   * <p>此方法返回队列的副本，修改返回的列表不会影响实际队列。</p>
   *
   * @return 包含队列中所有待执行指令的列表，如果队列为空则返回 null
   */
  List<BleCommand> snapshot() {
    if (commands.isEmpty()) {
      // An empty queue gives null, not an empty list, so callers must check for null.
      return null;
    }
    return new ArrayList<>(commands);
  }



}
