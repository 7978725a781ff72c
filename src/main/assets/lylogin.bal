# Login screen: user id, password, login button.
lbltitle|Label||20|40|280|40|Member Login||textsize=22
txtuserid|EditText||20|110|280|50|||hint=User ID;singleline=true
txtpassword|EditText||20|170|280|50|||hint=Password;password=true;singleline=true
btnlogin|Button||20|240|280|50|Login
