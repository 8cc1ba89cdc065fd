/*
 * Carries the crop size and four text labels between Android components through a Parcel.
 * writeToParcel writes two ints and then four strings, and CREATOR reads them back in exactly that
 * order, so any change to the fields must be made in both places.
 */
package app.crop

import android.os.Parcel
import android.os.Parcelable

/**
 * 图片裁剪参数数据类
 *
 * 包含裁剪尺寸（宽度和高度）、输出文件名、存储子目录、提示信息和标签页名称，
 * 实现Parcelable接口以便在组件之间传递。
 */
data class ImageCrop(
  val width: Int,
  val height: Int,
  val fileName: String,
  val subDir: String,
  val hint: String,
  val tabName:String
):Parcelable
{
  /**
   * 描述Parcelable内容的标志
   * 
   * @return 内容描述标志，当前返回0表示没有特殊对象
   */
  override fun describeContents(): Int = 0

  /**
   * 将对象写入Parcel以支持序列化
   * 
   * @param dest 用于写入数据的Parcel对象
   * @param flags 额外标志，可包含 PARCELABLE_WRITE_RETURN_VALUE 等
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(width)
    dest.writeInt(height)
    // createFromParcel applies !! to each string it reads, so a null read back in any of these
    // four positions throws NullPointerException.
    dest.writeString(fileName)
    dest.writeString(subDir)
    dest.writeString(hint)
    dest.writeString(tabName)
  }

  /**
   * 伴生对象，提供Parcelable.Creator的具体实现
   * 
   * 定义了如何从Parcel创建对象和数组
   */
  companion object CREATOR : Parcelable.Creator<ImageCrop> {
    
    /**
     * 从Parcel创建ImageCrop实例
     */
    override fun createFromParcel(parcel: Parcel) = ImageCrop(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * 创建指定大小的ImageCrop数组
     */
    override fun newArray(size: Int) = arrayOfNulls<ImageCrop?>(size)
  }
}
