/*
 * Maps a crop rectangle from the on-screen image rectangle into bitmap pixels, cuts that region
 * from the result bitmap and writes it as PNG to the target file. It then returns both URIs to the
 * caller and finishes the activity.
 */
package app.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import com.theartofdev.edmodo.cropper.CropImageView
import com.wt.led.ui.custom.ImageCropActivity
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.io.FileOutputStream

/**
 * 保存裁剪后的图片
 * 
 * 将裁剪区域从整张图片的坐标换算到结果位图的坐标，截取该区域，
 * 以PNG格式写入目标文件，然后把文件URI和结果URI返回给调用方并关闭活动。
 * 
 * @param result 裁剪结果对象，提供位图和URI
 * @param cropRect 用户选择的裁剪矩形区域
 * @param activity 图片裁剪活动实例，用于访问UI组件
 * @param targetFile 目标保存文件对象
 */
suspend fun saveCroppedImage(result: CropImageView.CropResult, cropRect: Rect, activity: ImageCropActivity, targetFile: File) = coroutineScope {
  // 获取位图和裁剪区域的尺寸信息
  val cropWidth = result.originalBitmap.width
  val cropLeft = cropRect.left
  val cropWidth2 = cropRect.width()
  
  // 界面中整张图片所占的矩形区域
  val uiRect = activity.binding.cropImageView.wholeImageRect

  // 由于界面显示的图片可能经过缩放，需要按比例将裁剪区域换算到位图坐标
  val result1 = result.originalBitmap                               // 裁剪结果中的位图
  // The scaling multiplies before dividing so integer division does not lose precision. For
  // example, a bitmap 2000 pixels wide, shown 1000 wide with a left edge of 250, gives
  // 2000*250/1000 = 500. A uiRect with zero width or height throws ArithmeticException.
  val left = result1.width * cropRect.left / uiRect.width()  // 获取裁剪起点在位图中的X坐标
  val top = result1.height * cropRect.top / uiRect.height() // 获取裁剪起点在位图中的Y坐标
  val cropWidth3 = result1.width * cropRect.width() / uiRect.width()  // 获取裁剪区域在位图中的实际宽度
  val cropHeight = result1.height * cropRect.height() / uiRect.height() // 获取裁剪区域在位图中的实际高度
  
  // 创建裁剪后的位图对象
  val cropped = Bitmap.createBitmap(result1, left, top, cropWidth3, cropHeight)  // 裁剪指定区域的图片数据
  
  // 将裁剪后的图片保存到指定文件路径
  val out = FileOutputStream(targetFile)
  // PNG is lossless, so compress ignores the quality value 85.
  cropped.compress(Bitmap.CompressFormat.PNG, 85, out)  // 以PNG格式保存

  // 清理资源
  out.flush()  // 刷新输出流，确保数据写入文件
  out.close()

  // 准备返回结果给调用方
  val extrasIntent = Intent()
  // The caller reads the saved file's URI under uri1 and the source image URI under uri2.
  extrasIntent.putExtra("uri1", Uri.fromFile(targetFile).toString())
  extrasIntent.putExtra("uri2", result.originalUri.toString())
  
  // 设置结果并关闭当前活动
  activity.setResult(Activity.RESULT_OK, extrasIntent)  // 设置成功结果
  activity.finish()// 关闭裁剪活动，返回到调用界面
}
