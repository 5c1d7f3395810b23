/*
 * Lets the user add three ID photos, each taken with the camera or picked from the gallery, then
 * cropped, saved to a cache file and shown in its image view. Tapping one of the three photo
 * layouts sets one selection flag and opens a bottom dialog. The dialog's buttons start a camera
 * capture (request 11, 12 or 13) or a gallery pick (request 0), and onActivityResult sends both
 * into cropPhoto (request 2). handleCropResult then uses the same flag to choose the file and view
 * for the bitmap. The three file fields must be set in onCreate before initViews or any save runs.
 */
package com.renvodor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renvodor.service.UploadHelper;
import com.renvodor.service.UploadHelperImpl;
import com.renvodor.util.AsyncTaskRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Collects three ID photos (front, back, hand-held) from the camera or gallery, crops each to
 * 150x150 and stores it in the external cache dir, or the internal one if that is unavailable. The form data from the previous screen arrives
 * as intent extras.
 */
public class UploadIdentityDocumentActivity extends Activity implements
View.OnClickListener {
	
	
	/**
	 * Static, so the paths outlive an instance; onCreate reassigns all three on each creation, and
	 * the save methods and initViews dereference them, so they must be set before those run.
	 */
	private static File positivePhotoFile = null;   //正面证件照照片
	private static File reversePhotoFile = null;	//反面证件照照片
	private static File handPhotoFile = null;       //手持证件照照片
	/**
	 * Each photo-layout case in onClick sets one of these three flags and clears the other two, so
	 * at most one is true. The camera intent, the crop URI and the save target each pick their
	 * branch from them.
	 */
	private boolean isPositiveSelected;				//是否选择添加正面证件照片
	private boolean isReverseSelected;				//是否选择添加反面证件照片
	private boolean isHandSelected;                 //是否选择添加手持证件照片
	
	LinearLayout uploadButtonLayout;				//上传证件照按钮
	LinearLayout waitTestLayout;					//等待审核布局
	LinearLayout uploadLayout;						//上传照片布局
	
	LinearLayout waitTestBackLayout;				//等待审核的返回按钮
	Button homeButton;								//回到首页按钮
	
	LinearLayout identityBackLayout;
	
	LinearLayout positiveLayout;					//正面证件照拍照按钮布局
	ImageView positiveImage;						//正面证件照图片
	
	LinearLayout reverseLayout;						//反面证件照拍照按钮布局
	ImageView reverseImage;							//反面证件照图片
	
	LinearLayout handLayout;						//手持证件照拍照按钮布局
	ImageView handImage;							//手持证件照图片
	Dialog takePhotoDialog;							//拍照Dialog
	Context context;
	/**
	 * onCreate replaces these defaults with getStringExtra results, which are null for any extra
	 * the previous screen did not put in the intent.
	 */
	String realName = "";
	String phoneNumber = "";
	String identificationNumber = "";
	String province = "";
	String city = "";
	String workType = "";
	String vehicle = "";
	
	UploadHelper uploadHelper = new UploadHelperImpl();
	@SuppressLint("HandlerLeak")
	Handler photoHandler = new PhotoResultHandler(this);
	
	/**
	 * Decodes the whole file at full size. Returns null if the file cannot be opened or
	 * BitmapFactory cannot decode it; once opened, the stream is closed in either case.
	 */
	public static Bitmap loadBitmap(File file){
Bitmap bitmap = null;
try {
FileInputStream in = new FileInputStream(file);
try {
bitmap = BitmapFactory.decodeStream(in);
} finally {
try { in.close(); } catch (IOException e) { e.printStackTrace(); }
}
} catch (FileNotFoundException e) {
e.printStackTrace();
}
return bitmap;
}
	/**
	 * Rewrites the front-photo file as a JPEG at quality 100 and returns its absolute path, or
	 * null if flush or close throws. handleCropResult ignores the return value.
	 */
	private String savePositivePhoto(Bitmap bitmap){
		String localFile = null;
		//保存前删除上一个文件,确保只有一张正面证件照存在
		File old = positivePhotoFile;
		if (old.exists())
		{
			old.delete();
		}
		try {
			positivePhotoFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(positivePhotoFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		try {
			fos.flush();
			fos.close();
			//保存后的文件路径
			localFile = positivePhotoFile.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return localFile;
	}
	
	/**
	 * Reads the cropped bitmap that cropPhoto asked for through return-data; a result with no
	 * extras or no "data" bitmap is ignored. The flag set before the dialog opened chooses which
	 * file is written, which view shows the image and which background task receives it.
	 */
	private void handleCropResult(Intent data){
		Bundle bundle = data.getExtras();
		if(bundle != null){
			Bitmap bitmap = bundle.getParcelable("data");//取出结果
			if (bitmap == null) return;
			if(isPositiveSelected == true)
			{
			savePositivePhoto(bitmap);//保存
			// getBitmap on a drawable built this way returns the bitmap passed in. The task
			// therefore gets the cropped image itself, for example a 150x150 crop yields a 150x150
			// bitmap.
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			positiveImage.setImageDrawable(bd);
			Drawable drawable = positiveImage.getDrawable();
			BitmapDrawable positiveBD = (BitmapDrawable) drawable; 
			Bitmap bm = positiveBD.getBitmap();
			AsyncTaskRunner.execute(new SavePositivePhotoTask(this,bm));
			}
			// 如果用户有选择添加反面证件照则将刚才截图得到的图片显示到反面
			if (isReverseSelected == true) {
				saveReversePhoto(bitmap);//保存
				BitmapDrawable bd = new BitmapDrawable(bitmap);
				
				reverseImage.setImageDrawable(bd);
				Drawable drawable = reverseImage.getDrawable();
				BitmapDrawable reverseBD = (BitmapDrawable) drawable;
				Bitmap bm = reverseBD.getBitmap();
				AsyncTaskRunner.execute(new SaveReversePhotoTask(this,bm));
			}
			//如果用户有选择添加手持证件照则将刚才截图得到的图片显示到手持
			if(isHandSelected == true){
				saveHandPhoto(bitmap);// 保存
				BitmapDrawable bd = new BitmapDrawable(bitmap);
				
				handImage.setImageDrawable(bd);
				Drawable drawable = handImage.getDrawable();
				BitmapDrawable handBD = (BitmapDrawable) drawable;
				Bitmap handBitmap = handBD.getBitmap();
				AsyncTaskRunner.execute(new SaveHandPhotoTask(this,handBitmap));
			}

			}
		}
	
	//保存反面图片
	private String saveReversePhoto(Bitmap bitmap){
		// Same steps as savePositivePhoto, but targeting reversePhotoFile.
		String localFile = null;

		// 保存前删除上一个文件,确保只有一张反面证件照存在
		File old = reversePhotoFile;
		if (old.exists()) {
			old.delete();
		}

		try {
			reversePhotoFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(reversePhotoFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		try {
			fos.flush();
			fos.close();

			// 保存后的文件路径
			localFile = reversePhotoFile.getAbsolutePath();


		} catch (IOException e) {
			e.printStackTrace();
		}

		return localFile;
	
	}
	 //保存手持照片
	private String saveHandPhoto(Bitmap bitmap){
		
		// Same steps as savePositivePhoto, but targeting handPhotoFile.
		String localFile = null;

		// 保存前删除上一个文件,确保只有一张手持证件照存在
		File old = handPhotoFile;
		if (old.exists()) {
			old.delete();
		}

		try {
			handPhotoFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(handPhotoFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		try {
			fos.flush();
			fos.close();

			// 保存后的文件路径
			localFile = handPhotoFile.getAbsolutePath();


		} catch (IOException e) {
			e.printStackTrace();
		}

		return localFile;
	}
	//判断SD卡是否存在
	private boolean isSdCardMounted() {
		// "mounted" is the value of Environment.MEDIA_MOUNTED, reported only when shared storage
		// can be read and written.
		if (Environment.getExternalStorageState().equals("mounted")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Wraps the camera output file in a content URI. The authority, package name plus
	 * ".fileproviderB", must match a FileProvider declared for the app that covers this path, or
	 * getUriForFile throws. The same URI later goes to cropPhoto, so camera output and crop input
	 * are one file.
	 */
	private Uri getPositivePhotoUri() {		 
		return FileProvider.getUriForFile(this, getPackageName() + ".fileproviderB", new File(Environment.getExternalStorageDirectory(),"identitycardpositive.jpg"));
	}
	
	private Uri getReversePhotoUri(){
		return FileProvider.getUriForFile(this, getPackageName() + ".fileproviderB", new File(Environment.getExternalStorageDirectory(),
				"identitycardreverse.jpg"));
	}
	
	private Uri getHandPhotoUri() {
		return FileProvider.getUriForFile(this, getPackageName() + ".fileproviderB", new File(Environment.getExternalStorageDirectory(),
				"identitycardhand.jpg"));
	}
	
	/**
	 * Looks up the views and makes this activity the click listener for each clickable one. It
	 * then shows any photo already in the cache files, so crops saved in an earlier run reappear.
	 * If a file exists but cannot be decoded, loadBitmap returns null and the view gets a drawable
	 * with no bitmap.
	 */
	public void initViews() {
		
		uploadButtonLayout = (LinearLayout) findViewById(R.id.identitycarduploadingphosure);
		uploadButtonLayout.setOnClickListener(this);
		waitTestLayout = (LinearLayout) findViewById(R.id.order_authenticationwaittest);
		uploadLayout = (LinearLayout)findViewById(R.id.uploadindentitydocument);
		waitTestBackLayout = (LinearLayout)findViewById(R.id.layout_waittest_back);
		waitTestBackLayout.setOnClickListener(this);
		homeButton = (Button)findViewById(R.id.bt_waittestbackhome);
		homeButton.setOnClickListener(this);
		identityBackLayout = (LinearLayout)findViewById(R.id.layout_identitycard_back);
		identityBackLayout.setOnClickListener(this);
		positiveLayout = (LinearLayout) findViewById(R.id.ll_img_positiveidentitycard);
		positiveLayout.setOnClickListener(this);
		positiveImage = (ImageView) findViewById(R.id.img_positiveidentitycard);
		reverseLayout = (LinearLayout)findViewById(R.id.ll_img_reverseidentitycard);
		reverseLayout.setOnClickListener(this);
		reverseImage = (ImageView)findViewById(R.id.img_reverseidentitycard);
		handLayout = (LinearLayout)findViewById(R.id.ll_img_handidentitycard);
		handLayout.setOnClickListener(this);
		handImage = (ImageView)findViewById(R.id.img_handidentitycard);
		
		if(positivePhotoFile.exists()){
			Bitmap bm = loadBitmap(positivePhotoFile);
			BitmapDrawable bd = new BitmapDrawable(bm);
			positiveImage.setImageDrawable(bd);
		}
		
		if (reversePhotoFile.exists()) {
			Bitmap bm = loadBitmap(reversePhotoFile);
			BitmapDrawable bd = new BitmapDrawable(bm);
			reverseImage.setImageDrawable(bd);
		}
		if (handPhotoFile.exists()){
			Bitmap bm = loadBitmap(handPhotoFile);
			BitmapDrawable bd = new BitmapDrawable(bm);
			handImage.setImageDrawable(bd);
		}
	}
	/**
	 * Asks the system crop activity for a 1:1 crop scaled to 150x150. return-data makes the result
	 * come back as a bitmap in the "data" extra, which handleCropResult reads under request code
	 * 2. The read-permission flag lets the crop app open a FileProvider URI.
	 */
	public void cropPhoto(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}
	
	/**
	 * Builds a new full-width dialog pinned to the bottom on every call and routes its three
	 * buttons to onClick. The buttons are looked up in the inflated view itself, so doing it after
	 * show() makes no difference.
	 */
	public void showPhotoDialog() {
				
					takePhotoDialog = new Dialog(
							context,
							R.style.Dialog_Fullscreen);

					View view = LayoutInflater.from(context).inflate(
							R.layout.dialog_touxiang, null);
					takePhotoDialog.setContentView(view);// 设置弹出框加载的布局

					takePhotoDialog.setCancelable(true);// 允许取消对话框

					takePhotoDialog.setCanceledOnTouchOutside(true);// 点击空白处取消功能

					Window dialogWindow = takePhotoDialog.getWindow();// 获得dialog的window窗口

					dialogWindow.setGravity(Gravity.BOTTOM);// 设置window窗口居于底部

					dialogWindow.setWindowAnimations(R.style.mystyle);// 设置window窗口的动画

					WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获得窗口的属性

					lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置窗口宽度为充满全屏

					lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置窗口高度为包裹内容

					lp.alpha = 1.0f; // 设置透明度为1.0，完全不透明

					dialogWindow.setAttributes(lp);// 将属性设置给窗口

					dialogWindow.getDecorView().setPadding(0, 0, 0, 0); // 消除边距

					takePhotoDialog.show(); // 显示对话框

					
					Button btTakePhoto = (Button) view.findViewById(R.id.bt_touxiang_takephoto);
					Button btAlbum = (Button) view.findViewById(R.id.bt_touxiang_camera);
					Button btCancel = (Button) view.findViewById(R.id.bt_touxiang_cancel);

					btTakePhoto.setOnClickListener(this);
					btAlbum.setOnClickListener(this);
					btCancel.setOnClickListener(this);
				
	
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request codes: 0 is a gallery pick, 11, 12 and 13 are camera captures for the front,
		// back and hand photos, and 2 is a crop result. Gallery and crop results check only for
		// non-null data, not resultCode.
		switch (requestCode) {
		case 0:
			if (data != null) {
				// The picked image's URI goes straight to cropping; the flag still set from the
				// dialog decides where the crop is saved.
				cropPhoto(data.getData());// 裁剪图片
			}
			break;

		case 2:
			if (data != null) {
				handleCropResult(data);
			}
			break;
			
		case 11:
			// On a cancelled capture no crop starts and no toast is shown.
			if (resultCode != RESULT_OK) break;
			// The toast covers both missing storage and a flag that no longer marks the front
			// photo.
			if (isSdCardMounted() && isPositiveSelected == true) {
				cropPhoto(getPositivePhotoUri());// 裁剪图片
			} else {
				Toast
						.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case 12:
			if (resultCode != RESULT_OK) break;
			if(isSdCardMounted() && isReverseSelected == true){
				cropPhoto(getReversePhotoUri());
			}
			else{
				Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
			}
			break;
		case 13:
			if (resultCode != RESULT_OK) break;
			if(isSdCardMounted() && isHandSelected == true){
				cropPhoto(getHandPhotoUri());
			}
			else{
				Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
			}
			break;

		
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.bt_touxiang_takephoto:
			Toast.makeText(context, "拍照", Toast.LENGTH_LONG).show();
		// With at most one flag true, at most one of the three capture intents below starts. Its
		// request code, 11, 12 or 13, tells onActivityResult which URI to crop. EXTRA_OUTPUT makes
		// the camera write the full photo to that URI, and the write flag lets it do so.
		if(isSdCardMounted()){
			if(isPositiveSelected == true){
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							getPositivePhotoUri());
					intent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 0);
					startActivityForResult(intent,11);
				}
			}
			if(isSdCardMounted()){
				if(isReverseSelected == true){
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, getReversePhotoUri());
					intent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 0);
					startActivityForResult(intent,12);
				}
			}
			if(isSdCardMounted() && isHandSelected == true){
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, getHandPhotoUri());
				intent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 0);
				startActivityForResult(intent,13);
			}
			else if (!isSdCardMounted()) {
				Toast.makeText(v.getContext(), "请插入sd卡",
						Toast.LENGTH_LONG).show();
			}
		

			// The dialog closes whether or not a capture started.
			takePhotoDialog.dismiss();
		break;
			
		case R.id.bt_touxiang_camera:
			Toast.makeText(context, "相册", Toast.LENGTH_LONG).show();
			// GET_CONTENT with CATEGORY_OPENABLE limits the picker to images that can be opened as
			// a stream; the result returns under request code 0.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			startActivityForResult(intent, 0);
			takePhotoDialog.dismiss();
			break;
			
		case R.id.bt_touxiang_cancel:
			Toast.makeText(context, "取消", Toast.LENGTH_LONG).show();
			takePhotoDialog.dismiss();
			break;
			
		case R.id.layout_identitycard_back:
			this.onBackPressed();
			finish();
			break;

		case R.id.ll_img_positiveidentitycard:
			// 显示对话框
			showPhotoDialog();
			// Dialog buttons cannot be pressed until this handler returns, so setting the flags
			// after showPhotoDialog is in time.
			isPositiveSelected = true;
			isReverseSelected = false;
			isHandSelected = false;
			break;
		case R.id.ll_img_reverseidentitycard:
			showPhotoDialog();
			isPositiveSelected = false;
			isReverseSelected = true;
			isHandSelected = false;
			break;
		case R.id.ll_img_handidentitycard:
			showPhotoDialog();
			isPositiveSelected = false;
			isReverseSelected = false;
			isHandSelected = true;
			break;
		case R.id.identitycarduploadingphosure:
			AsyncTaskRunner.execute(new UploadTask(this));
			break;
			
		case R.id.layout_waittest_back:
			// Both wait-screen controls open MainActivity_ without finishing this activity.
			startActivity(new Intent(this, MainActivity_.class));
			break;
			
		case R.id.bt_waittestbackhome:
			startActivity(new Intent(this, MainActivity_.class));
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView adds content to the window, or it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.order_authenticationidentitycard);
		// The dialog and toasts use context, so it has to be set before any click or result
		// arrives.
		context = this;
		
		//读取上一页面传入的资料
		Intent intent = getIntent();
		realName = intent.getStringExtra("RName");
		phoneNumber = intent.getStringExtra("Prealphonenumber");
		identificationNumber = intent.getStringExtra("Pidentification");
		province = intent.getStringExtra("provice");
		city = intent.getStringExtra("city");
		workType = intent.getStringExtra("WorkType");
		vehicle = intent.getStringExtra("Pvehicle");
		System.out.println("接收到==" + realName + phoneNumber + identificationNumber + "s" + province + "shi" + city + workType + vehicle);
		
		//证件照保存在应用的外部缓存目录,不可用时保存在内部缓存目录
		File externalCache = context.getExternalCacheDir();
		// getExternalCacheDir returns null when shared storage is unavailable, hence the internal
		// cache fallback.
		String cacheDir = String.valueOf((externalCache != null ? externalCache : context.getCacheDir()).getAbsolutePath());
		positivePhotoFile = new File(cacheDir + "/epsdidentitycardpositive.jpg");
		reversePhotoFile = new File(cacheDir + "/epsdidentitycardreverse.jpg");
		handPhotoFile = new File(cacheDir + "/epsdidentitycardhand.jpg");
		
		// Runs last because it checks the three files assigned just above.
		initViews();
	}
}
