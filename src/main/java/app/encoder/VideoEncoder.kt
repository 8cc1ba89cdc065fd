/*
 * Encodes a series of bitmaps into an H.264 track in an MPEG-4 file through MediaCodec and
 * MediaMuxer, keeping codec, muxer and counter state in the shared EncoderState. While no codec
 * exists, encodeBatch reads an AVC encoder's capabilities, fits the output size, bitrate and frame
 * rate to them, then creates the codec and muxer and configures and starts the codec. Each bitmap
 * is then scaled, converted by the state's toYuv, queued with a timestamp from the frame counter
 * and drained. close comes last: it queues an end-of-stream buffer, drains the rest and releases
 * the state.
 */
package app.encoder

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecList
import android.media.MediaFormat
import android.media.MediaMuxer
import app.encoder.media.EncoderException
import app.encoder.media.EncoderState
import java.io.IOException

/**
 * The encoder property must be assigned before encodeBatch or close is called, or the lateinit
 * access throws.
 */
class VideoEncoder : FrameEncoder {

    /**
     * 인코딩 상태와 파라미터.
     */
    lateinit var encoder: EncoderState

    /**
     * Returns true only when every bitmap in the list was queued; the first failure returns false
     * at once and the remaining bitmaps are not encoded. An empty list returns true without
     * touching the state.
     */
    override fun encodeBatch(bitmaps: MutableList<Bitmap>): Boolean {
        for (inputBitmap in bitmaps) {
            // Setup runs only while no codec exists, so it normally happens once, on the first
            // bitmap handled.
            if (encoder.codec == null) {
                val codecInfos = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
                    .filter {
                        it.isEncoder &&
                                it.supportedTypes.contains(MediaFormat.MIMETYPE_VIDEO_AVC)
                    }
                // With no AVC encoder listed, the error goes to the handler, if one is set, and
                // the batch ends before any state is changed.
                if (codecInfos.isEmpty()) {
                    encoder.errorHandler?.onError(IllegalStateException("not support codec"))
                    return false
                }

                // Surface 입력을 지원하는 하드웨어 인코더 우선, 없으면 OMX.google.h264.encoder 사용
                val capabilities = codecInfos.firstNotNullOfOrNull { info ->
                    val name = info.name
                    // Names starting with OMX.google are skipped, and so are c2.android.avc names
                    // when more than two AVC encoders are listed, so other encoders are tried
                    // first.
                    if (name.startsWith("OMX.google") || (codecInfos.size > 2 && name.startsWith("c2.android.avc"))) return@firstNotNullOfOrNull null
                    // Only an encoder whose AVC color formats include COLOR_FormatSurface yields
                    // its capabilities; if none does, the fallback requires
                    // OMX.google.h264.encoder and throws NullPointerException when it is absent.
                    if (info.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
                            .colorFormats.indexOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) >= 0
                    ) {
                        info.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).videoCapabilities
                    } else null
                } ?: MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
                    .firstOrNull { it.name == "OMX.google.h264.encoder" }!!
                    .getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).videoCapabilities

                // 가로 or 세로 결정
                if (encoder.sourceWidth > encoder.sourceHeight) {
                    // Landscape case: width is clamped to the larger limit, height follows the
                    // source aspect ratio, and width shrinks one pixel at a time until height fits
                    // the smaller limit. Example: source 4000x3000 with limits 1920 and 1088
                    // starts at 1920x1440, stops at 1451x1088 and rounds to 1450x1088.
                    val maxW = capabilities.supportedWidths.upper
                    val maxH = capabilities.supportedHeights.upper
                    var outW = encoder.sourceWidth.coerceAtMost(maxOf(maxW, maxH))
                    var outH = outW * encoder.sourceHeight / encoder.sourceWidth
                    while (outH > minOf(maxW, maxH)) { outW -= 1; outH = outW * encoder.sourceHeight / encoder.sourceWidth }
                    // Both sides are rounded down to even values.
                    encoder.outWidth  = outW - outW % 2
                    encoder.outHeight = outH - outH % 2
                } else {
                    // Mirrors the landscape case with width and height swapped; a square source
                    // also takes this branch.
                    val maxW = capabilities.supportedWidths.upper
                    val maxH = capabilities.supportedHeights.upper
                    var outH = encoder.sourceHeight.coerceAtMost(maxOf(maxW, maxH))
                    var outW = outH * encoder.sourceWidth / encoder.sourceHeight
                    while (outW > minOf(maxW, maxH)) { outH -= 1; outW = outH * encoder.sourceWidth / encoder.sourceHeight }
                    encoder.outWidth  = outW - outW % 2
                    encoder.outHeight = outH - outH % 2
                }
                // 비트레이트: 해상도 기반 값을 장비가 지원하는 최대값으로 cap
                encoder.bitrate = minOf(
                    encoder.outWidth * encoder.outHeight * 16,
                    capabilities.bitrateRange.upper
                )
                // 프레임레이트: 장비가 지원하는 최대값으로 clamp
                encoder.frameRate = minOf(encoder.requestedFrameRate, capabilities.supportedFrameRates.upper)

                val outWidth = encoder.outWidth
                val outHeight = encoder.outHeight

                // The color format comes from the first AVC encoder found by index; the lookup
                // throws NullPointerException if none is found.
                val avcEncoderInfo = (0 until MediaCodecList.getCodecCount()).asSequence()
                    .map { MediaCodecList.getCodecInfoAt(it) }
                    .firstOrNull {
                        it.isEncoder &&
                                it.supportedTypes.contains(MediaFormat.MIMETYPE_VIDEO_AVC)
                    }!!

                val supportedColorFormats = avcEncoderInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).colorFormats
                if (supportedColorFormats.isNotEmpty()) {
                    val selectedColorFormat = supportedColorFormats[0] // 일단 첫 번째 지원 포맷 선택

                    // Only the first supported format is examined; when it is not one of these
                    // four YUV 4:2:0 formats, colorFormat keeps its earlier value.
                    when (selectedColorFormat) {
                        // YUV420 포맷만 사용
                        CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar -> encoder.colorFormat = CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar
                        CodecCapabilities.COLOR_FormatYUV420Planar -> encoder.colorFormat = CodecCapabilities.COLOR_FormatYUV420Planar
                        CodecCapabilities.COLOR_FormatYUV420PackedPlanar -> encoder.colorFormat = CodecCapabilities.COLOR_FormatYUV420PackedPlanar
                        CodecCapabilities.COLOR_FormatYUV420SemiPlanar -> encoder.colorFormat = CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                    }
                }
                // A non-positive value means no format was picked, so semi-planar YUV 4:2:0 is
                // used.
                if (encoder.colorFormat <= 0) {
                    encoder.colorFormat = CodecCapabilities.COLOR_FormatYUV420SemiPlanar // 비상시에도 SemiPlanar를 시도
                }

                // The sizing step already made both sides even, so these checks leave them
                // unchanged.
                val videoFormat = MediaFormat.createVideoFormat(
                    MediaFormat.MIMETYPE_VIDEO_AVC,
                    if (outWidth % 2 == 0) outWidth else outWidth - 1,
                    if (outHeight % 2 == 0) outHeight else outHeight - 1,
                ).apply {
                    setInteger(MediaFormat.KEY_COLOR_FORMAT, encoder.colorFormat)
                    // The bitrate is 16 bits per output pixel capped by the codec's range;
                    // 1280x720 gives 14,745,600 when the range allows it.
                    setInteger(MediaFormat.KEY_BIT_RATE, encoder.bitrate)
                    setInteger(MediaFormat.KEY_FRAME_RATE, encoder.frameRate)
                    // KEY_I_FRAME_INTERVAL is in seconds, so a key frame is requested every 10
                    // seconds of content.
                    setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10)
                }

                // IOException here is reported and the batch stops with false.
                try {
                    encoder.codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
                    // The file is created only when missing; MediaMuxer then writes the MPEG-4
                    // output to that path.
                    if(!encoder.outputFile.exists()) {
                        encoder.outputFile.createNewFile()
                    }
                    encoder.muxer =
                        MediaMuxer(encoder.outputFile.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                } catch (ie: IOException) {
                    ie.printStackTrace()
                    encoder.errorHandler?.onError(ie)
                    return false
                }

                try {
                    encoder.codec!!.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                    encoder.codec!!.start()
                } catch (e: MediaCodec.CodecException) {
                    e.printStackTrace()
                    // The exception is wrapped with the output size so the handler can see which
                    // dimensions the codec was given.
                    encoder.errorHandler?.onError(
                        EncoderException(
                            "The Video width=$outWidth height=$outHeight",
                            e
                        )
                    )
                } catch (ie: IOException) {
                    ie.printStackTrace()
                    encoder.errorHandler?.onError(ie)
                }
            }
            // A bitmap is encoded only once a muxer exists; without one the result is false and
            // the batch stops.
            val encodeSuccess = if(encoder.muxer != null){
                try {
                    // Scaling to the output size matches the dimensions the codec was configured
                    // with.
                    val outBitmap = Bitmap.createScaledBitmap(inputBitmap, encoder.outWidth, encoder.outHeight, true)
                    val codec = encoder.codec!!
                    // dequeueInputBuffer returns a negative value when no buffer frees within
                    // timeoutUs; the loop retries with no limit.
                    var inBuf = codec.dequeueInputBuffer(encoder.timeoutUs)
                    while (inBuf < 0) {
                        // No input buffer is free yet: drain the output so one frees and ask again,
                        // so this bitmap is not dropped.
                        encoder.drain(false, encoder.trackIndex)
                        inBuf = codec.dequeueInputBuffer(encoder.timeoutUs)
                    }
                    val effectiveFps = encoder.frameRate
                    // Timestamp in microseconds from the frame counter: frame 30 at 30 fps gives
                    // 1,000,000, plus the fixed 132 gives 1,000,132. frameRate must not be zero.
                    val rawPts = encoder.frameIndex * 1_000_000L / effectiveFps
                    val hcgOffset = 132L
                    val pts = rawPts + hcgOffset

                    val subW = if (outBitmap.width  % 2 == 0) outBitmap.width  else outBitmap.width  - 1
                    val subH = if (outBitmap.height % 2 == 0) outBitmap.height else outBitmap.height - 1

                    // The byte count toYuv returns is what is queued as the buffer size.
                    val yuv = encoder.toYuv(subW, subH , outBitmap)
                    // The buffer is cleared before the put so the frame bytes start at position 0;
                    // flags 0 mark a normal frame.
                    encoder.codec!!.getInputBuffer(inBuf)!!.apply {
                        clear()
                        put(yuv)
                        encoder.codec!!.queueInputBuffer(inBuf, 0, yuv.size, pts, 0)
                    }
                    // non-EOS 드레인
                    encoder.drain(false, encoder.trackIndex)
                    // The counter advances only after a successful queue, so the next timestamp is
                    // one frame period later.
                    encoder.frameIndex++
                    true
                } catch (ex: InterruptedException) {
                    // The state is released before the handler is told, and the batch returns
                    // false.
                    encoder.release()
                    encoder.errorHandler?.onError(ex)
                    false
                } catch (ex: IllegalStateException) {
                    encoder.release()
                    encoder.errorHandler?.onError(ex)
                    false
                }
            }else{
                false
            }
            if (!encodeSuccess) return false
        }
        return true
    }

    /**
     * When no codec was ever created, only the release in finally runs.
     */
    override fun close() {
        val enc = encoder
        // EOS 전송
        try {
            val codec = enc.codec
            if (codec != null) {
                // As in encodeBatch, output is drained while no input buffer is free, then the
                // dequeue is retried.
                var inBuf = codec.dequeueInputBuffer(enc.timeoutUs)
                while (inBuf < 0) {
                    // 입력 버퍼가 빌 때까지 출력을 비우고 다시 시도
                    enc.drain(false, enc.trackIndex)
                    inBuf = codec.dequeueInputBuffer(enc.timeoutUs)
                }
                // PTS도 오프셋 적용
                val rawPts = (enc.frameIndex * 1_000_000L) / enc.frameRate
                val pts = rawPts + 132
                // A zero-length buffer flagged END_OF_STREAM ends the input; drain(true) then
                // pulls the remaining output.
                enc.codec!!.queueInputBuffer(inBuf, 0, 0, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                // EOS drain
                enc.drain(true, enc.trackIndex)
            }
        } catch (ex: InterruptedException) {
            enc.errorHandler?.onError(ex)
        } finally {
            // Release runs in finally, so it also happens after an InterruptedException or any
            // other exception leaving close.
            enc.release()
        }
    }

}
