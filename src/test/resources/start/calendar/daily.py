
</head>reading www.ic.example