/*
 * Parses an XML reply from the recorder inside the constructor, so resultBean is filled once
 * construction returns, and parse errors are thrown from the constructor. SAX calls startElement,
 * characters and endElement in document order. startElement clears the text buffer and the
 * per-file fields. endElement copies the buffered text into the result or into the pending file
 * fields, and each File end tag turns those fields into a record. endDocument attaches the file
 * list and status map only when they are non-empty, so otherwise the bean keeps its defaults.
 */
package com.vallaren.cloud.modules.recorder.util

import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean
import log.Logger2
import org.xml.sax.Attributes
import org.xml.sax.InputSource
import org.xml.sax.helpers.DefaultHandler
import java.io.ByteArrayInputStream
import javax.xml.parsers.SAXParserFactory

class DrivingRecorderSaxHandler(data: String): DefaultHandler() {

    private val result by lazy {
        DrivingRecorderCommandResultBean()
    }
    val resultBean: DrivingRecorderCommandResultBean
        get() = result

    /**
     * Records collected across File elements; cleared at each LIST start tag, so only the last
     * LIST survives.
     */
    private val recorderFiles by lazy {
        arrayListOf<DrivingRecorderCommandResultBean.RecorderFile>()
    }

    private var currentFile: DrivingRecorderCommandResultBean.RecorderFile? = null
    /**
     * Maps a command code to its Status text, for codes 2002, 2003 and 2011 only.
     */
    private val recorderCurrentStatus by lazy {
        hashMapOf<String, String>()
    }

    /**
     * The last Cmd text seen; a later Status is filed under it.
     */
    private var currentCmd: String = ""
    private var fileName: String? = null
    private var filePath: String? = null
    private var time: String? = null
    /**
     * The text of the element being read: emptied at its start tag, then gathered from every chunk
     * the SAX reader hands over (it may split one text node, e.g. at an entity such as &amp;).
     */
    private var content: String = ""

    init {
        val factory = SAXParserFactory.newInstance()
        // localName is empty unless the factory is namespace-aware, and the tag matches below read it.
        factory.isNamespaceAware = true
        val parser = factory.newSAXParser()
        val xmlReader = parser.xmlReader
        xmlReader?.apply {
            this.contentHandler = this@DrivingRecorderSaxHandler
            // 不解析外部实体
            runCatching { this.setFeature("http://xml.org/sax/features/external-general-entities", false) }
            runCatching { this.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
            val byteArrayInputStream = ByteArrayInputStream(data.toByteArray(Charsets.UTF_8))
            val source = InputSource(byteArrayInputStream)
            // Parsing is synchronous and calls back into this handler.
            this.parse(source)
        }
    }

    override fun characters(ch: CharArray?, start: Int, length: Int) {
        super.characters(ch, start, length)
        content += ch?.let { String(it, start, length) }.orEmpty()
    }

    override fun endDocument() {
        super.endDocument()
        if (recorderFiles.isNotEmpty()) {
            result.files = recorderFiles
        }
        if (recorderCurrentStatus.size > 0) {
            result.currentStatus = recorderCurrentStatus
        }
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        super.endElement(uri, localName, qName)
        // Tags not listed here are ignored, and their text is cleared at the next start tag.
        when(localName) {
            "Cmd" -> {
                result.cmd = content
                currentCmd = content
            }
            "Value" -> {
                result.value = content
            }
            "SSID" -> {
                result.value = content
            }
            "FPATH" -> {
                filePath = content
            }
            "TIME" -> {
                time = content
            }
            "NAME" -> {
                fileName = content
            }
            "File" -> {
                // A missing child becomes an empty string.
                currentFile = DrivingRecorderCommandResultBean.RecorderFile(filePath ?: "", time ?: "", fileName ?: "")
                recorderFiles.add(currentFile!!)
            }
            "Status" -> {
                result.status = content
                // Example: Cmd 2002 followed by Status 1 sets map["2002"] = "1". For other codes
                // the status is kept only in result.status.
                when(currentCmd) {
                    "2002" -> {
                        recorderCurrentStatus[DeviceConfig.CMD_CODE_2002] = content
                    }
                    "2003" -> {
                        recorderCurrentStatus[DeviceConfig.CMD_CODE_2003] = content
                    }
                    "2011" -> {
                        recorderCurrentStatus[DeviceConfig.CMD_CODE_2011] = content
                    }
                }
                Logger2.info(TAG, "current cmd $currentCmd : $content")
            }
        }
    }

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        super.startElement(uri, localName, qName, attributes)
        content = ""
        if (localName == "LIST") {
            recorderFiles.clear()
        } else if (localName == "File") {
            // Clears the previous File's fields so they cannot carry over into this record.
            currentFile = null
            filePath = null
            time = null
            fileName = null
        }
    }

    companion object {
        const val TAG = "DrivingRecorderSaxHa"
    }
}
